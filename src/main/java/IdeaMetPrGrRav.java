/*
 * A Swing applet that walks through a fixed 15-step illustration of the gradient projection method
 * for minimisation with equality constraints. The three buttons change the shared counter STEP and
 * call repaint. GrPanel.paintComponent then reads STEP to choose what to draw: the plot, the
 * highlighted formula, the step number and the explanation text. While painting, the panel also
 * writes applet.k, the step number shown to the user. The panel's constructor calls
 * LevelLinesIPGR.init, and each DrawPicture call passes the current Graphics to
 * LevelLinesIPGR.setGraphics before drawing the level lines.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JPanel;

//Иллюстрация идеи метода проекции градиента в задаче с ограничениями типа равенств
public class IdeaMetPrGrRav extends JApplet {
  /**
   * When true, parameters are read from JVM system properties rather than from the applet's
   * parameters.
   */
  boolean isStandalone = false;
  /**
   * Current illustration step, kept in the range 1..15 by the button handlers and read by the
   * panel on every repaint.
   */
  int STEP = 1;
  /**
   * Step number displayed on the panel; paintComponent recomputes it from STEP, so the -1 set here
   * and by btnNew is overwritten on the next repaint.
   */
  int k = -1;
  JButton btnNext = new JButton();
  /**
   * Created with a reference to this applet so that its paint code can read STEP and write k.
   */
  GrPanel jPanel1 = new GrPanel(this);
  JButton btnNew = new JButton();
  JButton btnPrev = new JButton();
  //Get a parameter value
  public String getParameter(String key, String def) {
   // Falls back to def when no value is found, checking system properties in standalone mode and
   // applet parameters otherwise.
   return isStandalone ? System.getProperty(key, def) :
    (getParameter(key) != null ? getParameter(key) : def);
  }
  //Construct the applet
  public IdeaMetPrGrRav() {
  }
  //Initialize the applet
  public void init() {
   // Any exception raised while building the UI is printed and swallowed, so the applet can start
   // with a partly built interface.
   try {
      jbInit();
   }
   catch(Exception e) {
     e.printStackTrace();
   }
  }
  //Component initialization
  private void jbInit() throws Exception {
   // With a null layout, every component is positioned only by the absolute setBounds rectangles
   // below.
   getContentPane().setLayout(null);
   getContentPane().setBackground(TemplateUM.ColorFon);
   this.setSize(new Dimension(564, 514));
    jPanel1.setBounds(new Rectangle(3, 3, 580, 475));
    jPanel1.setOpaque(false);
    TemplateUM.setColor(btnNext);
    btnNext.setFont(TemplateUM.FontBtnStr);
    btnNext.setText("==>");
    btnNext.setBounds(new Rectangle(352, 481, 100, 23));
    // Advances one step and stops at 15, the last step that paintComponent draws. For example,
    // pressing next at step 14 gives 15 and disables the button.
    btnNext.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        STEP++;
        if (STEP >= 15) {
          STEP = 15;
          btnNext.setEnabled(false);
        }
        // STEP is at least 2 here, so going back is always possible after a forward move.
        if (STEP > 0)
          btnPrev.setEnabled(true);
        repaint();
      }
    });
    TemplateUM.setColor(btnNew);
    btnNew.setText("Обновить");
    btnNew.setBounds(new Rectangle(232, 481, 100, 23));
    // Restarts the walkthrough from step 1 and restores the button states to match the initial
    // ones.
    btnNew.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        k = -1;
        STEP = 1;
        btnPrev.setEnabled(false);
        btnNext.setEnabled(true);
        repaint();
      }
    });
    TemplateUM.setColor(btnPrev);
    btnPrev.setEnabled(false);
    btnPrev.setFont(TemplateUM.FontBtnStr);
    btnPrev.setText("<==");
    btnPrev.setBounds(new Rectangle(112, 481, 100, 23));
    // Goes back one step without going below 1 and disables itself at 1. Because STEP never
    // exceeds 15, next is re-enabled on every press.
    btnPrev.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        STEP--;
        if (STEP < 16) btnNext.setEnabled(true);
        if (STEP <= 1) {
          STEP = 1;
          btnPrev.setEnabled(false);
        }
        repaint();
      }
    });
    getContentPane().setLayout(null);
    getContentPane().add(jPanel1, null);
    getContentPane().add(btnPrev, null);
    getContentPane().add(btnNew, null);
    getContentPane().add(btnNext, null);
  }

  /**
   * Drawing surface for the whole illustration. The panel has no state of its own besides the
   * applet reference and draws everything from applet.STEP.
   */
  static class GrPanel extends JPanel {
    private final IdeaMetPrGrRav applet;

    public GrPanel(IdeaMetPrGrRav applet) {
      this.applet = applet;
      // Sets up the level-line helper once, passing the plot rectangle (10, 65, 300, 250) that
      // Xgra and Ygra also use, so the curves and the axes line up.
      LevelLinesIPGR.init(10, 65, 300, 250, 40.0, 90 , 60, new Color(0, 0, 120));
    }

    //Индексы - нижние
    public void Ind_n(Graphics g, String str1, String str2, int x, int y, Font font1, Font font2) {
      // Draws str1, then draws str2 lowered by 4 px as a subscript, at an offset of 8 px per
      // character of str1. For example, "t" with "0" puts the 0 8 px to the right.
      g.setFont(font1);
      g.drawString(str1, x, y);
      g.setFont(font2);
      g.drawString(str2+" ", x  + str1.length() * 8, y + 4);
    }

    //Индексы - верхние
    public void Ind_v(Graphics g, String str1, String str2, int x, int y, Font font1, Font font2) {
      // Same as Ind_n but raises str2 by 4 px. Called with str1 = " " at the same x as Ind_n("t",
      // ...), the one-character offset matches, so t gets a subscript and a superscript * in one
      // column.
      g.setFont(font1);
      g.drawString(str1, x, y);
      g.setFont(font2);
      g.drawString(str2+"  ", x  + str1.length() * 8, y - 4);
    }

    @Override
    public void paintComponent(Graphics g) {
      // The white boxes are filled first, then the plot is drawn into the left box. Headings and
      // formulas come after, so they stay on top.
      super.paintComponent(g);
      g.setColor(Color.white);
      g.fillRect(10, 65, 300, 250);
      g.fillRect(328, 65, 220, 250);
      g.fillRect(10, 335, 538, 130);
      g.setColor(new Color(157, 187, 255));
      g.drawRect(10, 65, 300, 250);
      g.drawRect(328, 65, 220, 250);
      g.drawRect(10, 335, 538, 130);
      DrawPicture(g);
      //Заголовок
      g.setColor(TemplateUM.ColorTitle);
      g.setFont(TemplateUM.FontTitle);
      g.drawString("Идея поиска минимума функции методом проекции градиента", 30, 20);
      g.drawString("в задаче с ограничениями типа равенств",110, 40);
      //Пояснения
      g.setColor(TemplateUM.ColorSubTitle);
      g.setFont(TemplateUM.FontSubTitle);
      g.drawString("Формулы:", 333, 62);
      g.drawString("Графическая иллюстрация:", 15, 62);
      g.drawString("Решение:", 15, 332);
      //Формулы
      //Формула вычисления следующей итерационной точки
      g.setColor(TemplateUM.ColorFormula);
      g.setFont(TemplateUM.FontFormula);
      g.drawString( "Следующая итерационная точка:", 338, 85);
      // Each formula in the right-hand column turns red and gets the big arrow on the step where
      // it is used; here that step is 14, for the next iteration point.
      if (applet.STEP == 14) {
        //Вычисление следующей итерационной точки
        g.setColor(Color.red);
        paintArrow(85, 98, g);
      }
      // Both strings are drawn at the same position (353, 107), so they overlap on screen.
      TemplateUM.drawFormula(g, "x^{k+1} = x^{k} + t_{k}\u2206x^{k} + \u03B4_{2}x^{k}", 353, 107);

      TemplateUM.drawFormula(g, "x^{k+1} = x^{k} + t^{*}", 353, 107);

      //Формула приращения по методу проекции градиента
      g.setColor(TemplateUM.ColorFormula);
      g.setFont(TemplateUM.FontFormula);
      g.drawString("Приращение:", 338, 129);
      if (applet.STEP == 9) {
      //Вычисление приращения по методу проекции градиента
        g.setColor(Color.red);
        paintArrow(80, 142, g);
      }
      TemplateUM.drawFormula(g, "\u2206x^{k} = - [E - A_{k}^{T}(A_{k}A_{k}^{T})^{-1}A_{k}]\u2207f(x^{k})", 348, 151);
      g.setColor(TemplateUM.ColorFormula);
      g.drawString("Компенсационная составляющая", 338, 174);
      g.drawString("приращения:", 335, 189);
      // Step 6 computes the compensating component, so its formula is marked.
      if (applet.STEP == 6) {
      //Вычисление компенсационной составляющей приращения \u03b4_{2}x
        g.setColor(Color.red);
        paintArrow(85, 203, g);
      }
      //Формула вычисления компенсационной составляющей приращения \u03b4_{2}x
      TemplateUM.drawFormula(g,"\u03b4_{2}x^{k} = A_{k}^{T}(A_{k}A_{k}^{T})^{-1}\u03c4_{k}", 353, 212);
      g.setColor(TemplateUM.ColorFormula);
      g.drawString("Вектор множителей Лежандра:", 338, 235);
      // At step 3 and at step 10 the multiplier formula is marked red with an arrow, matching the
      // explanation texts for those steps.
      if (applet.STEP == 3 || applet.STEP == 10) {
        g.setColor(Color.red);
      }
      if (applet.STEP == 3 || applet.STEP == 10) {
        paintArrow(85, 248, g);
      }
      //Вычисление вектора множителей
      TemplateUM.drawFormula(g, "\u03BB^{k} = - (A_{k}A_{k}^{T})^{-1}A_{k}\u2207f(x^{k})", 353, 257);
      g.setColor(TemplateUM.ColorFormula);
      g.drawString("Критерий останова:", 338, 279);
      // At step 10 the stopping criterion turns red without an arrow; at step 11 it gets the arrow
      // as well.
      if (applet.STEP == 10 || applet.STEP == 11) {
        //Выделение критерия останова
        g.setColor(Color.red);
      }
        if (applet.STEP == 11) {
          paintArrow(85, 292, g);
        }
        /*Критерий останова*/
        TemplateUM.drawFormula(g, "||\u2206x^{k}|| \u2264 \u03B5  ,  ||\u03B4_{2}x^{k}|| \u2264 \u03B5", 353, 301);
        // Restores the formula colour so that the red highlight does not carry over into later
        // drawing.
        g.setColor(TemplateUM.ColorFormula);
        //Номер шага
        if (applet.STEP > 0) {
          // Steps 10 and 11 both show number 10, because cases 10 and 11 explain the parts of the
          // same check. Later steps show one less than STEP. For example, STEP 11 shows 10 and
          // STEP 15 shows 14.
          if (applet.STEP <= 10) {
            applet.k = applet.STEP;
          } else if (applet.STEP > 0 && applet.STEP <= 11) applet.k = 10;
          else applet.k = applet.STEP - 1;
          if (applet.STEP < 16) {
            // Step 4's text starts at y = 365 to leave room for the fraction, so its number is
            // lowered to match.
            if (applet.STEP != 4) DrawStep(applet.k, 20, 355, g);
            else DrawStep(applet.k, 20, 365, g);
          }
        }
        //Решение
        g.setFont(TemplateUM.FontSolution);
        g.setColor(TemplateUM.ColorSolution);
        // One case per step prints that step's explanation in the lower box; any other STEP value
        // prints nothing.
        switch (applet.STEP) {
          case 1: TemplateUM.drawFormula(g, "Построим линии уровня функции  f(x).", 40, 355,
            TemplateUM.FontSolution, TemplateUM.FontIndSolution); break;
          case 2: TemplateUM.drawFormula(g, "Построим функцию ограничения g(x) = 0. Зададим x^{0}, \u03B5 \u2265 0, число",
            40, 355, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            g.drawString("итераций M. Положим k = 0.", 20, 375); break;
          case 3: g.drawString("Проверим выполнение условия k \u2265 M:", 40, 355);
            TemplateUM.drawFormula(g, "а) если неравенство выполнено, то расчет закончен. Вычислить \u03BB^{k},",
              20, 375, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
              g.drawString("проверить необходимые и достаточные условия минимума;", 20, 395);
              g.drawString("б) если неравенство не выполнено, то перейти к шагу 4. Если", 20, 415);
              g.drawString("ограничения в задаче линейны, то при k \u2265 1 переходим к шагу 8.", 20, 435);break;
        // The partial-derivative fraction is built by hand: numerator at y = 355, denominator at
        // 375, a bar at 362, with "x = x^k" as a lower-right note.
        case 4: TemplateUM.drawFormula(g, "Вычисляем матрицу A_{k} =", 40, 365,
                   TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                   TemplateUM.drawFormula(g, "\u2202g_{j}(x)", 230, 355,
                   TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                   TemplateUM.drawFormula(g, "\u2202x_{i}", 240, 375,
                   TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            TemplateUM.drawFormula(g, "Если в задаче ограничения линейны, то матрица A постоянна. Это", 40, 400,
            TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            TemplateUM.drawFormula(g, "означает, что в силу свойства компенсационной составляющей \u03B4_{2}x^{k} она",
            20, 420, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            TemplateUM.drawFormula(g, "вычисляется единственный раз в точке x^{0}.", 20, 440,
            TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            //Пояснения
            TemplateUM.drawFormula(g, "x = x^{k}", 283, 385);
            g.drawLine(230, 362, 270, 362);
            // The rectangle's top and bottom edges are then painted over in white, leaving only
            // its vertical sides as brackets around the fraction.
            g.drawRect(225, 342, 50, 38);
            g.setColor(Color.white);
            g.drawLine(230, 342, 270, 342);
            g.drawLine(230, 380, 270, 380);
            break;
        case 5: TemplateUM.drawFormula(g, "Вычислим τ_{0} по формуле:", 40, 355,
                    TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            TemplateUM.drawFormula(g, "τ_{0} = - g(x^{0}) = - (g_{1}(x^{0}),..., g_{m}(x^{0}))^{T}", 60, 380,
            TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            break;
        case 6: TemplateUM.drawFormula(g, "Вычислим компенсационную составляющую приращения \u03B4_{2}x^{0}. Эта",
            40, 355, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            g.drawString("составляющая обладает, в линейном приближении, свойством", 20, 375);
            TemplateUM.drawFormula(g, "компенсировать вектор невязки условий связи на величину τ_{k}.", 20, 395,
            TemplateUM.FontSolution, TemplateUM.FontIndSolution);break;
        case 7: TemplateUM.drawFormula(g, "Вычислим ||\u03B4_{2}x^{0}||. ", 40, 355,
                     TemplateUM.FontSolution, TemplateUM.FontIndSolution); break;
        case 8: TemplateUM.drawFormula(g, "Вычислим значение градиента \u2207f(x^{0}) функции f(x) в точке x^{0}.",
                40, 355,  TemplateUM.FontSolution, TemplateUM.FontIndSolution);break;
        case 9: TemplateUM.drawFormula(g, "Вычислим \u2206x^{0} по формуле:", 40, 355,
                TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                TemplateUM.drawFormula(g, "\u2206x^{0} = - [E - A_{0}^{T}(A_{0}A_{0}^{T})^{-1}A_{0}]\u2207f(x^{0})",
             60, 380, TemplateUM.FontSolution, TemplateUM.FontIndSolution);break;
        case 10: TemplateUM.drawFormula(g, "Проверим выполнение условий ||\u2206x^{k}|| \u2264 \u03B5 и ||\u03B4_{2}x^{k}||  \u2264 \u03B5:",
                 40, 355, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                 TemplateUM.drawFormula(g,"Если ограничения в задаче линейны, то при k \u2265 1 следует положить",
                 40, 375, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                 TemplateUM.drawFormula(g, " ||\u03B4_{2}x^{k}|| = 0.", 20, 395,
                 TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                 TemplateUM.drawFormula(g, "а) если  ||\u2206x^{k}|| \u2264 \u03B5  и  ||\u03B4_{2}x^{k}|| \u2264 \u03B5 , то расчет закончен. Перейти к",
                 20, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                 TemplateUM.drawFormula(g, "вычислению \u03BB^{k} и проверке достаточных условий минимума;", 20, 435,
                 TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                 TemplateUM.drawFormula(g,"б) если ||\u2206x^{k}|| > \u03B5, ||\u03B4_{2}x^{k}||  \u2264 \u03B5, то положить ||\u03B4_{2}x^{k}|| = 0 и перейти к шагу 11;",
                 20, 455, TemplateUM.FontSolution, TemplateUM.FontIndSolution); break;
        case 11: TemplateUM.drawFormula(g, "Проверим выполнение условий ||\u2206x^{k}|| \u2264 \u03B5 и ||\u03B4_{2}x^{k}||  \u2264 \u03B5:",
                 40, 355, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                 TemplateUM.drawFormula(g,"Если ограничения в задаче линейны, то при k \u2265 1 следует положить",
                 40, 375, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                 TemplateUM.drawFormula(g, " ||\u03B4_{2}x^{k}|| = 0.", 20, 395,
                 TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                 TemplateUM.drawFormula(g,"в) если ||\u2206x^{k}|| \u2264 \u03B5, ||\u03B4_{2}x^{k}|| > \u03B5, то положить ||\u2206x^{k}|| = 0 и перейти к шагу 13;",
                 20, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution); TemplateUM.drawFormula(g,"г) если ||\u2206x^{k}|| > \u03B5, ||\u03B4_{2}x^{k}|| > \u03B5, перейти к шагу 11.", 20, 435,
                 TemplateUM.FontSolution, TemplateUM.FontIndSolution); break;
        case 12: TemplateUM.drawFormula(g, "Получили точку x^{0} +", 40, 355,
                 TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                 // The pieces are placed using the pixel widths of plain-text versions of the
                 // preceding text, so they join up on one baseline. Here "Получили точку x0 + t0"
                 // measures where the Δx part begins after t0*.
                 TemplateUM.drawFormula(g, "\u2206x^{0}.", 40 + g.getFontMetrics().stringWidth("Получили точку x0 + t0"), 355,
                 TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                 // t with subscript 0 and superscript * is drawn in the gap left for it before Δx.
                 Ind_n(g, "t", "0", 40 +
                 g.getFontMetrics(TemplateUM.FontSolution).stringWidth("Получили точку x0 + "), 355,TemplateUM.FontSolution,
                 TemplateUM.FontIndSolution);
                 Ind_v(g, " ", "*", 40 +
                 g.getFontMetrics(TemplateUM.FontSolution).stringWidth("Получили точку x0 + "), 355,TemplateUM.FontSolution,
                 TemplateUM.FontIndSolution); break;
       // The sentence is assembled from fragments. Each x offset is 40 plus the width of the
       // plain-text equivalent of everything to its left, plus a few pixels of spacing, so that
       // the t-with-index pieces fall into the gaps.
       case 13: g.drawString("Определяем", 40, 355);
                g.drawString("из условия \u03C6(", 40 + g.getFontMetrics().stringWidth("Определяем t0 ") + 4, 355);
                TemplateUM.drawFormula(g, ") = f(x^{k} +", 40 + 2 +
                g.getFontMetrics().stringWidth("Определяем t0 из условия C(tk") + 4, 355, TemplateUM.FontSolution,
                TemplateUM.FontIndSolution);
                TemplateUM.drawFormula(g, "\u2206x^{k}) = min f(x^{k} + t_{k}\u2206x^{k}).", 40 +
                g.getFontMetrics(TemplateUM.FontSolution).stringWidth("Определяем t0 из условия C(tk) = f(xk + tk") + 8, 355,
                TemplateUM.FontSolution,
                TemplateUM.FontIndSolution);

                // =====
                Ind_n(g, "t", "0", 40 +
                g.getFontMetrics(TemplateUM.FontSolution).stringWidth("Определяем ") + 2, 355,TemplateUM.FontSolution,
                TemplateUM.FontIndSolution);
                Ind_v(g, " ", "*", 40 +
                g.getFontMetrics(TemplateUM.FontSolution).stringWidth("Определяем ") + 2, 355,TemplateUM.FontSolution,
                TemplateUM.FontIndSolution);

                // Marks the argument of φ as t_k* inside the parentheses.
                Ind_n(g, "t", "k", 40 +
                g.getFontMetrics(TemplateUM.FontSolution).stringWidth("Определяем t0 из условия C(") + 5, 355,TemplateUM.FontSolution,
                TemplateUM.FontIndSolution);
                Ind_v(g, " ", "*", 40 +
                g.getFontMetrics(TemplateUM.FontSolution).stringWidth("Определяем t0 из условия C(") + 5, 355,TemplateUM.FontSolution,
                TemplateUM.FontIndSolution);

                Ind_n(g, "t", "k", 40 +
                g.getFontMetrics(TemplateUM.FontSolution).stringWidth("Определяем t0 из условия C(tk) = f(xk +") + 8, 355,TemplateUM.FontSolution,
                TemplateUM.FontIndSolution);

                Ind_v(g, " ", "*", 40 +
                g.getFontMetrics(TemplateUM.FontSolution).stringWidth("Определяем t0 из условия C(tk) = f(xk +") + 8, 355,TemplateUM.FontSolution,
                TemplateUM.FontIndSolution);

                // =====
                g.setFont(TemplateUM.FontSolution);
                // The same fragment layout continues for the second line, measured from x = 20.
                g.drawString("Эта задача может решаться либо с использованием необходимых и", 40, 380);
                TemplateUM.drawFormula(g, "достаточных условий минимума:  \u03C6\'(", 20, 400, TemplateUM.FontSolution,
                TemplateUM.FontIndSolution);
                TemplateUM.drawFormula(g, ") = 0 , \u03C6\'\'(", 20 +
                g.getFontMetrics(TemplateUM.FontSolution).stringWidth("достаточных условий минимума:  C\'(tk") + 2, 400, TemplateUM.FontSolution,
                TemplateUM.FontIndSolution);
                g.drawString(") > 0 , применяемых",
                20 +
                g.getFontMetrics(TemplateUM.FontSolution).stringWidth("достаточных условий минимума:  C\'(tk) = 0 , C\'\'(tk") + 4, 400);

                //Индекс вниз k
                Ind_n(g, "t", "k", 20 +
                g.getFontMetrics(TemplateUM.FontSolution).stringWidth("достаточных условий минимума:  C\'(") + 1, 400,
                TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                //Индекс вверх *
                Ind_v(g, " ", "*", 20 +
                g.getFontMetrics(TemplateUM.FontSolution).stringWidth("достаточных условий минимума:  C\'(") + 1, 400,
                TemplateUM.FontSolution, TemplateUM.FontIndSolution);

                // =====
                //Индекс вниз k
                Ind_n(g, "t", "k", 20 +
                g.getFontMetrics(TemplateUM.FontSolution).stringWidth("достаточных условий минимума:  C\'(tk) = 0 , C\'\'(") + 3, 400,
                TemplateUM.FontSolution, TemplateUM.FontIndSolution);

                //Индекс вверх *
                Ind_v(g, " ", "*", 20 +
                g.getFontMetrics(TemplateUM.FontSolution).stringWidth("достаточных условий минимума:  C\'(tk) = 0 , C\'\'(") + 3, 400,
                TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                // =====

                TemplateUM.drawFormula(g, "непосредственно к функции  \u03C6(t_{k})  или к аппроксимирующей ее",
                20, 420, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
                g.drawString("полиномам, либо с использованием численных методов.", 20, 440);
                // Drawn 10 px below the baseline, just past the measured "... = " text, so that
                // t_k appears under "min".
                TemplateUM.drawFormula(g, "t_{k}", 40 + g.getFontMetrics(TemplateUM.FontSolution).stringWidth("Определяем t0 из условия C(tk) = f(xk + tkuxk) = ") + 15,
                365);
        break;
       case 14:
         TemplateUM.drawFormula(g, "Вычислим следующую итерационную точку x^{1} по формуле:",
            40, 355, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            TemplateUM.drawFormula(g, "x^{1} = x^{0} +", 60, 380, TemplateUM.FontSolution,
            TemplateUM.FontIndSolution);
            // Starts after the width of "x1 = x0 + t0" plus 2 px; the t0* itself is drawn by the
            // Ind_n and Ind_v calls below.
            TemplateUM.drawFormula(g, "\u2206x^{0} + \u03B4_{2}x^{0}", 60 +
            g.getFontMetrics(TemplateUM.FontSolution).stringWidth("x1 = x0 + t0") + 2,
            380, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
            g.drawString("Положим k = k + 1 и перейти к шагу 3.", 40, 400);
            Ind_n(g, "t", "0", 60 +
            g.getFontMetrics(TemplateUM.FontSolution).stringWidth("x1 = x0 + ") + 1, 380, TemplateUM.FontSolution,
            TemplateUM.FontIndSolution);
            //Индекс вверх *
            Ind_v(g, " ", "*", 60 +
            g.getFontMetrics(TemplateUM.FontSolution).stringWidth("x1 = x0 + ") + 1, 380, TemplateUM.FontSolution,
            TemplateUM.FontIndSolution);
          break;
       // Final step: sums up the iteration with no further formula.
       case 15: TemplateUM.drawFormula(g, "Продолжая аналогичным образом, получим точку x^{k}, которая будет ",
           40, 355, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
           TemplateUM.drawFormula(g, "являться приближением к точке минимума x*.", 20, 375, TemplateUM.FontSolution,
           TemplateUM.FontIndSolution);
       break;
       default: ;
      }
    }

    //График
    private void DrawPicture(Graphics g) {
      // Axes span the whole plot box, with the origin placed by Xgra(0) = 100 and Ygra(0) = 255.
      g.setColor(Color.darkGray);
      g.drawLine(10, Ygra(0), 310, Ygra(0));
      g.drawLine(Xgra(0), 315, Xgra(0), 65);
      Arrow(10, Ygra(0), 310, Ygra(0), g);
      Arrow(Xgra(0), 315, Xgra(0), 65, g);
      // The axis labels use a fixed small bold Dialog font for their indices.
      TemplateUM.drawFormula(g, "x_{2}", Xgra(-0.4), 77, TemplateUM.FontXY, new Font("Dialog",Font.BOLD,8));
      TemplateUM.drawFormula(g, "x_{1}", 295, Ygra(-0.3), TemplateUM.FontXY, new Font("Dialog",Font.BOLD,8));
      TemplateUM.drawFormula(g, "0", Xgra(-0.2), Ygra(-0.3), TemplateUM.FontXY, new Font("Dialog",Font.BOLD,8));
      g.setFont(TemplateUM.FontXY);
      // x ticks are drawn at integers -2..4; y ticks and labels only for -1..4. The origin gets no
      // numeric label on either axis, since "0" is drawn separately above.
      for (int i = -2; i <= 4; i++) {
        g.drawLine(Xgra(i), Ygra(0) - 2, Xgra(i), Ygra(0) + 2);
        if (i != 0) {
          g.drawString("" + i, Xgra(i) - 4 + 5, Ygra(0) + 14);
          if (i <= 4 && i > -2) {
            g.drawLine(Xgra(0) - 2, Ygra(i), Xgra(0) + 2, Ygra(i));
            g.drawString("" + i, Xgra(0) - 14, Ygra(i) + 4);
          }
        }
      }

/*Линии уровня исходной функции*/
      LevelLinesIPGR.setGraphics(g);
      // Four level lines of the objective, each given a pair of numbers that the level-line helper
      // interprets.
      LevelLinesIPGR.drawLevelLine(3, 1.4);
      LevelLinesIPGR.drawLevelLine(2, 3.5);
      LevelLinesIPGR.drawLevelLine(3, 4);
      LevelLinesIPGR.drawLevelLine(9, 0.4);
 /*Исходная функция*/
      g.setColor(new Color(0,0,150));
      TemplateUM.drawFormula(g,"f(x) = f(x_{1}, x_{2})",Xgra(3), Ygra(4.3));

      g.setColor(Color.magenta);

      // The constraint curve x² + 4y² = 16 is traced as short segments of width Dx from x = -2.3
      // until x reaches 3.99. The upper branch is y = +√(16 − x²)/2 and the lower branch is its
      // mirror. At x = 2 the upper branch is at √12/2 ≈ 1.73.
      double Dx = 0.01;
      double x = -2.3;
      if (applet.STEP > 1) {
        while (x < 3.99) {
          /*Линия ограничения g(x)=0*/
          g.drawLine(Xgra(x), Ygra(Math.sqrt(16 - (x * x)) / 2), Xgra(x + Dx), Ygra(Math.sqrt(16 - ((x + Dx) * (x + Dx))) / 2));
          g.drawLine(Xgra(x), Ygra(-Math.sqrt(16 - (x * x)) / 2), Xgra(x + Dx), Ygra(-Math.sqrt(16 - ((x + Dx) * (x + Dx))) / 2));
          x = x + Dx;
        }
        // The border is redrawn because the clamped segments may have painted over it.
        g.setColor(new Color(157, 187, 255));
        g.drawRect(10, 65, 300, 250);
      }
      g.setColor(Color.magenta);
      // The constraint label appears together with the curve, from step 2 on.
      if (applet.STEP > 1)
        TemplateUM.drawFormula(g, "g(x) = 0", Xgra(3.5), Ygra(-1.3));
      if (applet.STEP >= 1) {
        if (applet.STEP == 2)
          g.setColor(TemplateUM.ColorRed);
        else
          g.setColor(TemplateUM.ColorDRed);
        /*Начальное приближение*/
        if (applet.STEP > 1) {
          // The starting point x^0 = (1, 0.5) is shown from step 2. It is red on step 2, where it
          // is introduced, and dark red afterwards.
          TemplateUM.drawFormula(g, "x^{0}", Xgra(1) - 14, Ygra(0.5) + 14);
          g.fillOval(Xgra(1) - 3, Ygra(0.5) - 3, 6, 6);
        }
        // From step 6 the compensating step δ2x^0 is drawn from x^0 to (2.4, 3.3). It is blue
        // while being computed (steps 6 and 7), green after that, and semi-transparent green on
        // step 15.
        if (applet.STEP >= 6) {
          if ((applet.STEP == 6) || (applet.STEP == 7))
            g.setColor(new Color(50, 80, 230));
          else g.setColor(new Color(16, 220, 16));
          //На последнем шаге цвет приглушается прозрачностью
          if (applet.STEP == 15) g.setColor(new Color(16, 220, 16, 150));
          //Компенсационная составляющая
          TemplateUM.drawFormula(g, "\u03B4_{2}x^{0}", Xgra(0.9), Ygra(1.5));
          g.drawLine(Xgra(1), Ygra(0.5), Xgra(2.4), Ygra(3.3));
          Arrow(Xgra(1), Ygra(0.5), Xgra(2.4), Ygra(3.3), g);
          // During steps 9–11 the full gradient-projection step Δx^0 runs from the end of δ2x^0 to
          // (4, 2.5).
          if ((applet.STEP >= 9) && (applet.STEP < 12)) {
            g.setColor(new Color(50, 80, 230));
            TemplateUM.drawFormula(g, "\u2206x^{0}", Xgra(2.8), Ygra(3.2));
            g.drawLine(Xgra(2.4), Ygra(3.3), Xgra(4), Ygra(2.5));
            // The arrowhead is placed at (3.5, 2.75), which lies on that segment before its end.
            Arrow(Xgra(2.4), Ygra(3.3), Xgra(3.5), Ygra(2.75), g);
          }
          //Вычисление следующей точки
          if ((applet.STEP >= 12) && (applet.STEP < 14)) {
            // At steps 12–13 the step is shortened to t0*·Δx^0, ending at (3, 3); the label is
            // shifted right by the width of "t0" to make room for the t0* drawn by Ind_n and
            // Ind_v.
            g.setColor(new Color(50, 80, 230));
            TemplateUM.drawFormula(g, "\u2206x^{0}", Xgra(2.8) +
            g.getFontMetrics(TemplateUM.FontFormula).stringWidth("t0") + 4, Ygra(3.2) - 3);
            Ind_n(g, "t", "0", Xgra(2.8), Ygra(3.2) - 3, TemplateUM.FontFormula, new Font("Dialog",Font.BOLD,10));
            Ind_v(g, " ", "*", Xgra(2.8), Ygra(3.2) - 3, TemplateUM.FontFormula, new Font("Dialog",Font.BOLD,10));
            g.drawLine(Xgra(2.4), Ygra(3.3), Xgra(3), Ygra(3));
            Arrow(Xgra(2.4), Ygra(3.3), Xgra(3), Ygra(3), g);
          }
          //Полное приращение
          if (applet.STEP >= 14) {
            // From step 14 the shortened step becomes δ1x^0 in green, translucent on step 15 like
            // δ2x^0.
            g.setColor(new Color(16, 220, 16));
            //На последнем шаге цвет приглушается прозрачностью
            if (applet.STEP == 15) g.setColor(new Color(16, 220, 16, 150));
            Arrow(Xgra(2.4), Ygra(3.3), Xgra(3), Ygra(3), g);
            // The label is laid out as "δ1x^0 = t0* Δx^0": the Δx part is placed by measuring
            // "B1x0 = t0", and the t0* by measuring "B1x0 =".
            TemplateUM.drawFormula(g, "\u03B4_{1}x^{0} = ", Xgra(2.8), Ygra(3.2));
            TemplateUM.drawFormula(g, "\u2206x^{0}", Xgra(2.8) + g.getFontMetrics(TemplateUM.FontFormula).stringWidth("B1x0 = t0") + 3, Ygra(3.2));

            // =====
            Ind_n(g, "t", "0", Xgra(2.8) + g.getFontMetrics(TemplateUM.FontFormula).stringWidth("B1x0 ="), Ygra(3.2), TemplateUM.FontFormula, new Font("Dialog",Font.BOLD,10));
            Ind_v(g, " ", "*", Xgra(2.8) + g.getFontMetrics(TemplateUM.FontFormula).stringWidth("B1x0 ="), Ygra(3.2), TemplateUM.FontFormula, new Font("Dialog",Font.BOLD,10));

            Arrow(Xgra(2.4), Ygra(3.3), Xgra(3), Ygra(3), g);
            g.drawLine(Xgra(2.4), Ygra(3.3), Xgra(3), Ygra(3));
            // Приращение по двум компонентам
            g.setColor(new Color(50, 80, 230));
            // The combined step δx^0 = δ1x^0 + δ2x^0 runs straight from x^0 (1, 0.5) to x^1 (3,
            // 3).
            TemplateUM.drawFormula(g, "\u03B4x^{0} = \u03B4_{1}x^{0} + \u03B4_{2}x^{0}", Xgra(1.8), Ygra(1.0));
            g.drawLine(Xgra(1), Ygra(0.5), Xgra(3), Ygra(3));
            Arrow(Xgra(1), Ygra(0.5), Xgra(3), Ygra(3), g);
            //Следующая точка
            if (applet.STEP == 14)
              g.setColor(TemplateUM.ColorRed);
            else g.setColor(TemplateUM.ColorDRed);
            TemplateUM.drawFormula(g, "x^{1}", Xgra(3) + 7, Ygra(3) + 10);
            g.fillOval(Xgra(3) - 3, Ygra(3) - 3, 6, 6);
          }
          // On the last step x^1 is redrawn in dark red and the approximate minimum x* is marked
          // at (2.6, 1.5).
          if (applet.STEP == 15) {
            g.setColor(TemplateUM.ColorDRed);
            g.fillOval(Xgra(3) - 3, Ygra(3) - 3, 6, 6);
            TemplateUM.drawFormula(g, "x^{1}", Xgra(3) + 7, Ygra(3) + 10);
        /*Точка минимума*/
            g.setColor(TemplateUM.ColorRed);
            // The label sits 0.1 world units above the dot at y = 1.5, which is 4 px higher on
            // screen.
            TemplateUM.drawFormula(g, "x*=x^{k}", Xgra(2.6), Ygra(1.6));
            g.fillOval(Xgra(2.6) - 3, Ygra(1.5) - 3, 6, 6);
          }
        }
      }
    }

    // Преобразование координаты X из мировой в графическую(gx)
    private int Xgra(double x) {
      // The world-to-screen mapping is gx = 10 + 90 + 40·x, clamped to [10, 310]. For example, x =
      // 1 gives 140 and x = -3 gives -20, which is clamped to 10.
      int xCen = 90;    //смещение нуля от левого края
      int gxmin = 10;   //левый край
      int gxmax = 310;  //правый край
      int scale = 40;   //масштабный коэффициент
      double xx = xCen + gxmin + x * scale;
      if (xx > gxmax)
        x = gxmax;
      else if (xx < gxmin)
        x = gxmin;
      else
        x = xx;
      // The cast truncates toward zero. For example, x = 0.01 gives 100.4, which becomes 100.
      return (int)x;
    }

    // Преобразование координаты Y
    private int Ygra(double y) {
      // The mapping is gy = 315 − 60 − 40·y, with screen y growing downward, clamped to [65, 315].
      // For example, y = 0 gives 255, y = 4.3 gives 83, and y = 5 gives 55, which is clamped to
      // 65.
      int yCen = 60;  //смещение нуля от нижнего края
      int gymin = 65; //верхний край
      int gymax = 315;//нижний край
      int scale = 40; //масштабный коэффициент
      double yy = gymax - yCen - y * scale;
      if (yy > gymax)
        y = gymax;
      else if (yy < gymin)
        y = gymin;
      else
        y = yy;
      return (int)y;
    }

    //Отображение большой стрелки
    private void paintArrow(int x, int y, Graphics g) {
      // Shifts the input so that the fixed shape below, defined around (246..265, 101..121), lands
      // with its tip at (x + 263, y + 4). For example, (85, 98) puts the tip at (348, 102), just
      // left of the formula at (353, 107).
      x = x - 2;
      y = y - 120 + 3;
      // Two parallel diagonal lines form the shaft, going down and to the right.
      g.drawLine(246 + x, 101 + y, 265 + x, 120 + y);
      g.drawLine(246 + x, 102 + y, 265 + x, 121 + y);
      g.drawLine(256 + x, 121 + y, 265 + x, 121 + y);
      g.drawLine(258 + x, 120 + y, 265 + x, 120 + y);
      g.drawLine(260 + x, 119 + y, 265 + x, 119 + y);
      // Short horizontal and vertical strokes of growing length fill the arrowhead at the
      // lower-right corner.
      g.drawLine(265 + x, 111 + y, 265 + x, 121 + y);
      g.drawLine(264 + x, 113 + y, 264 + x, 121 + y);
      g.drawLine(263 + x, 116 + y, 263 + x, 121 + y);
    }

    //Отображение номера шага
    private void DrawStep(int i, int x, int y, Graphics g) {
      // Saves the caller's font and restores it at the end. The colour is not restored, so callers
      // set their own colour afterwards.
      String str = i + ".";
      Font temp = g.getFont();
      g.setFont(TemplateUM.FontStep);
      g.setColor(TemplateUM.ColorStep);
      //Сдвиг влево для двузначных номеров
      if (i < 10)
        g.drawString(str, x, y);
      else
        g.drawString(str, x - 7, y);
      // Two-digit numbers were drawn 7 px further left; for example, 14 is drawn at x = 13 when x
      // is 20.
      g.setFont(temp);
    }

    //метод отрисовки острия стрелки.
    //x1, y1 - начало, x2, y2 - конец.
    private void Arrow(int x1, int y1, int x2, int y2, Graphics g) {
      // Each barb is drawn at 30° on either side of the shaft.
      double b = Math.PI / 6;               //угол разворота стрелки
      // The absolute components keep the angle in 0..π/2; the direction signs chosen below then
      // point the barbs back toward the start point.
      double l = Math.abs(y2 - y1);         //вертикальная составляющая
      double h = Math.abs(x2 - x1);         //горизонтальная составляющая
      double angle = Math.atan2(l, h);      //угол между стрелкой и осью абсцисс
      int x, y, dx, dy;                     //dx, dy - направление от конца стрелки к началу
      int h1l;                              //отступ от конца стрелки
      // dx and dy are −1 or +1, pointing from the tip back toward (x1, y1). When y1 == y2 the else
      // branches give dy = 1, which is harmless because sin(0) = 0.
      if(x1 < x2) {
        if(y1 < y2) {
          dx = -1;
          dy = -1;
        } else {
          dx = -1;
          dy = 1;
        }
      } else {
        if(y1 < y2) {
          dx = 1;
          dy = -1;
        } else {
          dx = 1;
          dy = 1;
        }
      }
      // The barbs start 4 px back from the tip along the shaft and extend 5 px further at ±30°.
      h1l = 4;
      x = (int)Math.round(x2 + dx * h1l * Math.cos(angle));
      y = (int)Math.round(y2 + dy * h1l * Math.sin(angle));
      //концы линий острия
      int x3 = (int)Math.round(x + dx * (h1l + 1) * Math.cos(angle - b));
      // Worked example for a horizontal arrow pointing right (angle 0, dx = −1, dy = 1): the base
      // is at (x2 − 4, y2). Rounding gives the barb ends as (x2 − 8, y2 − 2) and (x2 − 8, y2 + 3),
      // one pixel apart in distance from the shaft.
      int y3 = (int)Math.round(y + dy * (h1l + 1) * Math.sin(angle - b));
      int x4 = (int)Math.round(x + dx * (h1l + 1) * Math.cos(angle + b));
      int y4 = (int)Math.round(y + dy * (h1l + 1) * Math.sin(angle + b));
      // Only the two barbs are drawn; callers draw the shaft with their own drawLine.
      g.drawLine(x3, y3, x2, y2);
      g.drawLine(x4, y4, x2, y2);
    }
  }
}
