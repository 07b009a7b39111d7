/*
 * Walks through a fixed run of the gradient projection method, one of 37 steps at a time: the
 * method minimizes (x1 - 4)^2 + (x2 - 5)^2 under the constraint x1 + x2^2 - 4 = 0, and every value
 * shown is a literal. The applet holds all shared state: the step counter STEP, the caption flag
 * fl and the world window xmin..xmax, ymin..ymax. Its handler methods change that state, enable or
 * disable the step buttons and ask the GrPnl panel to repaint. GrPnl reads the state through its
 * owner reference. Its paintComponent first calls DrawPicture for the plot, then draws the text
 * boxes, the step label and the current step's text from a switch on STEP. Xgra and Ygra turn
 * world coordinates into pixels, so zooming and panning reshape the plot while the hardcoded
 * iterate values stay as they are.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Applet shell that owns the buttons, the plot window and the step state, which the nested GrPnl
 * panel reads back on every paint.
 */
public class PrimMetPrGrNelRav extends JApplet {
  /**
   * Picks the source getParameter reads from: system properties when true, applet parameters when
   * false.
   */
  private boolean isStandalone = false;
  /**
   * Built as a field with this applet as its owner; the panel keeps no state of its own and reads
   * STEP, fl and the window bounds through that reference each time it paints.
   */
  GrPnl jPanel1 = new GrPnl(this);
  JButton btnNext = new JButton();
  JButton btnNew = new JButton();
  JButton btnPrev = new JButton();
  JButton btnPlus = new JButton();
  JButton btnMinus = new JButton();
  JButton btnLeft = new JButton();
  JButton btnRight = new JButton();
  JButton btnDown = new JButton();
  JButton btnUp = new JButton();
  /**
   * World window in plot units. Xgra and Ygra map [xmin, xmax] × [ymin, ymax] onto the pixel
   * rectangle Ixmin..Ixmax × Iymin..Iymax, and only the zoom, pan and reset handlers change these
   * bounds.
   */
  public double xmax = 8.00;  //область рисования
  public double xmin = -1.00;
  public double ymin = -2.00;
  /**
   * Factor in the vertical step of the zoom and pan handlers, each of which moves ymin and ymax by
   * mas·(xmax - xmin) divided by a constant. It starts at 10.25; each zoom replaces it with (xmax
   * - xmin)/17, for example about 0.475 after one zoom-in from the start window.
   */
  public double mas = 10.25;
  public double ymax = 6.00;
  public double delta = 0.05;
  /**
   * Pixel rectangle of the plot inside the panel: x 2..282 and y 105..350. This is the same 280 ×
   * 245 area that DrawPicture clears and frames. Iymax is the bottom edge, which is why Ygra
   * subtracts from it so that larger y values go upward.
   */
  int Ixmin = 2;
  int Ixmax = Ixmin + 280;
  int Iymin = 105;
  int Iymax = Iymin + 245;
  /**
   * Values in use are 0 (none), 2 (mouse over the step label's iteration digit) and 3 (over its
   * step number); MouseHoverHandler sets it and paintComponent sets it back to 0.
   */
  int fl = 0;  //флаг вывода подписи к номеру шага
  int STEP = 1;  //номер шага
  /**
   * Where the step label sits; paintComponent rewrites xST and yST on each paint and places the
   * hover caption boxes relative to them.
   */
  int xST, yST, xSt1, ySt1; // координаты вывода номера шага
  Font FontMid = new Font("Dialog", Font.BOLD, 12);
  /**
   * Green marks the vector belonging to the step now shown and dark green the vectors from earlier
   * steps; TemplateUM's red and dark red play the same role for points.
   */
  Color ColorGreen = new Color(16,220,16);
  Color ColorDGreen = new Color(23,115,23);
  Color ClPnlRed = new Color(180,0,80);
  Color ClPnlMagLight = new Color(200,0,150);

  //Get a parameter value
  public String getParameter(String key, String def) {
    // With isStandalone false, a parameter the page does not supply, for which getParameter(key)
    // returns null, falls back to def.
    return isStandalone ? System.getProperty(key, def) :
      (getParameter(key) != null ? getParameter(key) : def);
  }

  //Initialize the applet
  public void init() {
    try {
      // An exception while building the layout is printed and swallowed, so the applet still
      // starts with whatever components had been added before the failure.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception {
    // Null layout: every component below is placed with setBounds in absolute pixels, so moving a
    // control means editing its Rectangle.
    getContentPane().setLayout(null);
    getContentPane().setBackground(TemplateUM.ColorFon);
    setSize(new Dimension(533, 531));
    getContentPane().add(btnNew, null);
    getContentPane().add(btnNext, null);
    getContentPane().add(btnPrev, null);
    getContentPane().add(jPanel1, null);
    jPanel1.setLayout(null);
    // The panel starts 10 px right of and 15 px above the content pane origin, so panel point (x,
    // y) appears at (x + 10, y - 15) in the applet. The three step buttons at y 498 belong to the
    // content pane, not to the panel.
    jPanel1.setBounds(new Rectangle(10, -15, 530, 510));
    jPanel1.setBackground(TemplateUM.ColorFon);
    jPanel1.add(btnPlus, null);
    // The hover handler and each button listener below are constructed with this applet, the
    // object holding the state they act on.
    jPanel1.addMouseMotionListener(new MouseHoverHandler(this));
    TemplateUM.setColor(btnNext);
    btnNext.setFont(TemplateUM.FontBtnStr);
    btnNext.setText("==>");
    btnNext.setBounds(new Rectangle(339, 498, 100, 23));
    btnNext.addActionListener(new NextStepListener(this));
    TemplateUM.setColor(btnNew);
    btnNew.setText("Обновить");
    btnNew.setBounds(new Rectangle(219, 498, 100, 23));
    btnNew.addActionListener(new ResetListener(this));
    TemplateUM.setColor(btnPrev);
    // Prev starts disabled because STEP starts at 1; the Next, Prev and reset handlers keep both
    // buttons' enabled states matched to STEP.
    btnPrev.setEnabled(false);
    btnPrev.setFont(TemplateUM.FontBtnStr);
    btnPrev.setText("<==");
    btnPrev.setBounds(new Rectangle(99, 498, 100, 23));
    btnPrev.addActionListener(new PrevStepListener(this));
    TemplateUM.setColor(btnPlus);
    btnPlus.setFont(new Font("Dialog", Font.PLAIN, 14));
    // The six 20 × 20 zoom and pan buttons sit inside the panel at y 325, 33 px apart from x 313
    // to 478. That places them in the 'Масштаб' box that paintComponent draws at (300, 320, 210,
    // 30).
    btnPlus.setBounds(new Rectangle(313, 325, 20, 20));
    btnPlus.setMargin(new Insets(0, 0, 0, 0));
    btnPlus.setText("+");
    btnPlus.addActionListener(new ZoomInListener(this));
    TemplateUM.setColor(btnMinus);
    btnMinus.setText("-");
    btnMinus.setFont(new Font("Dialog", Font.PLAIN, 14));
    btnMinus.setBounds(new Rectangle(346, 325, 20, 20));
    btnMinus.setMargin(new Insets(0, 0, 0, 0));
    btnMinus.addActionListener(new ZoomOutListener(this));
    TemplateUM.setColor(btnLeft);
    btnLeft.setText("←");
    btnLeft.setFont(new Font("Dialog", Font.PLAIN, 14));
    btnLeft.setBounds(new Rectangle(379, 325, 20, 20));
    btnLeft.setMargin(new Insets(0, 0, 0, 0));
    btnLeft.addActionListener(new PanLeftListener(this));
    TemplateUM.setColor(btnRight);
    btnRight.setText("→");
    btnRight.setFont(new Font("Dialog", Font.PLAIN, 14));
    btnRight.setBounds(new Rectangle(412, 325, 20, 20));
    btnRight.setMargin(new Insets(0, 0, 0, 0));
    btnRight.addActionListener(new PanRightListener(this));
    TemplateUM.setColor(btnDown);
    btnDown.setBounds(new Rectangle(445, 325, 20, 20));
    btnDown.setFont(new Font("Dialog", Font.PLAIN, 14));
    btnDown.setText("↓");
    btnDown.setMargin(new Insets(0, 0, 0, 0));
    btnDown.addActionListener(new PanDownListener(this));
    TemplateUM.setColor(btnUp);
    btnUp.setText("↑");
    btnUp.setFont(new Font("Dialog", Font.PLAIN, 14));
    btnUp.setBounds(new Rectangle(478, 325, 20, 20));
    btnUp.setMargin(new Insets(0, 0, 0, 0));
    btnUp.addActionListener(new PanUpListener(this));
    getContentPane().add(jPanel1, null);
    getContentPane().add(btnNext, null);
    getContentPane().add(btnNew, null);
    getContentPane().add(btnPrev, null);
    jPanel1.add(btnPlus, null);
    jPanel1.add(btnMinus, null);
    jPanel1.add(btnLeft, null);
    jPanel1.add(btnRight, null);
    jPanel1.add(btnUp, null);
    jPanel1.add(btnDown, null);
  }

  //ширина строки в текущем шрифте
  private int getW(String str, Graphics g) {
    // Width in pixels of str in the font g currently holds. The step text uses it to place
    // brackets, fraction bars and sub-formulas after plain-text approximations of the formula
    // drawn before them, so the layout follows the font that is set before each call.
    return g.getFontMetrics().stringWidth(str);
  }

  void jPanel1_mouseMoved(MouseEvent e) {
  }

  //Указание масштаба и сдвига
  void btnPlus_actionPerformed(ActionEvent e) {
    // fl = 3 makes the next repaint show the 'Номер шага' caption box, the same box a hover over
    // the step number gives; every zoom and pan handler does this.
    fl = 3;
    // cc is width/6.5. xmax moves in by cc/2.95 and xmin by cc/3.05, so the window shrinks by
    // about 0.67·cc and drifts slightly left. From the start window -1..8: cc ≈ 1.385, xmax ≈
    // 7.531, xmin ≈ -0.546, new width ≈ 8.077.
    double cc = (xmax - xmin)/6.5f;
    xmax -= cc/2.95f;
    xmin += cc/3.05f;
    // The vertical shrink uses the already narrowed width, so these lines must follow the x
    // updates. From the start window: 10.25·8.077/49.3 ≈ 1.679 comes off ymax (6 → 4.321) and
    // 10.25·8.077/52.7 ≈ 1.571 goes onto ymin (-2 → -0.429).
    ymax -= mas*(xmax-xmin)/(2.9f*17);
    ymin += mas*(xmax-xmin)/(3.1f*17);
    // The pixel width cancels, leaving mas = (xmax - xmin)/17, here ≈ 0.475. A second zoom-in
    // therefore moves ymax by only about 0.475·7.25/49.3 ≈ 0.07, against 1.68 for the first one.
    mas = (Ixmax-Ixmin)*(xmax-xmin)/(17*(Ixmax-Ixmin));
    jPanel1.repaint();
  }

  void btnMinus_actionPerformed(ActionEvent e) {
    fl = 3;
    // cc is width/5; xmax grows by cc/1.45 and xmin falls by cc/1.55. From the start window: cc =
    // 1.8, xmax ≈ 9.241, xmin ≈ -2.161, new width ≈ 11.403.
    double cc = (xmax-xmin)/5;
    xmax += cc/1.45f;
    xmin -= cc/1.55f;
    // Uses the widened width, as in zoom-in. From the start window: 10.25·11.403/23.8 ≈ 4.911 is
    // added to ymax (≈ 10.911) and 10.25·11.403/27.2 ≈ 4.297 is taken from ymin (≈ -6.297). mas
    // then becomes ≈ 0.671.
    ymax += mas*(xmax-xmin)/(1.4f*17);
    ymin -= mas*(xmax-xmin)/(1.6f*17);
    mas = (Ixmax-Ixmin)*(xmax-xmin)/(17*(Ixmax-Ixmin));
    jPanel1.repaint();
  }

  // смещение области рисования
  void btnRight_actionPerformed(ActionEvent e) {
    fl = 3;
    // Shifting both bounds by the same width/6.5 keeps the scale. Raising xmin lowers every Xgra
    // result, so the picture slides left on screen. From the start window: cc ≈ 1.385, giving
    // 0.385..9.385.
    double cc = (xmax-xmin)/6.5f;
    xmin += cc;
    xmax += cc;
    jPanel1.repaint();
  }

  void btnLeft_actionPerformed(ActionEvent e) {
    fl = 3;
    // Mirror of the right pan: the window moves toward smaller x and the picture slides right.
    double cc = (xmax-xmin)/6.5f;
    xmin -= cc;
    xmax -= cc;
    jPanel1.repaint();
  }

  void btnUp_actionPerformed(ActionEvent e) {
    fl = 3;
    // The vertical step is mas·width/340: at the start 10.25·9/340 ≈ 0.271, much less after any
    // zoom because mas has become width/17. Raising both y bounds moves the picture down on
    // screen.
    double cc  = mas*(xmax-xmin)/(20f*17);
    ymin += cc;
    ymax += cc;
    jPanel1.repaint();
  }

  void btnDown_actionPerformed(ActionEvent e) {
    fl = 3;
    // Mirror of the up pan: the window moves toward smaller y and the picture slides up.
    double cc  = mas*(xmax-xmin)/(20f*17);
    ymin -= cc;
    ymax -= cc;
    jPanel1.repaint();
  }

  //Сброс области рисования к первоначальной
  void btnNew_actionPerformed(ActionEvent e) {
    // Puts back the startup window, mas, delta and STEP, and the startup button states with Prev
    // disabled; fl = 2 shows the 'Номер итерации' caption on the repaint.
    btnNext.setEnabled(true);
    btnPrev.setEnabled(false);
    fl = 2;
    STEP = 1;
    xmax = 8;
    xmin = -1;
    ymin = -2;
    mas = 10.25;
    ymax = 6;
    delta = 0.05;
    jPanel1.repaint();
  }

  //нажатие кнопки "=>"
  void btnNext_actionPerformed(ActionEvent e) {
    STEP++;
    fl = 2;
    // STEP stays within 1..37: Next is disabled on reaching 37 and Prev on reaching 1. The switch
    // in paintComponent has text for 1..37.
    if(STEP == 37) btnNext.setEnabled(false);
    // A step forward always leaves a step behind it, so Prev becomes usable.
    btnPrev.setEnabled(true);
    jPanel1.repaint();
  }

  // нажатие кнопки "<="
  void btnPrev_actionPerformed(ActionEvent e) {
    STEP--;
    fl = 2;
    if(STEP == 1){
      btnPrev.setEnabled(false);
    }
    // After a step back STEP is below 37, so Next is re-enabled even if it was disabled at step
    // 37.
    btnNext.setEnabled(true);
    jPanel1.repaint();
  }

  // перерисовка
  public static class GrPnl extends JPanel {
    /**
     * Every paint reads the applet's fields through this reference.
     */
    private final PrimMetPrGrNelRav owner;
    public GrPnl(PrimMetPrGrNelRav owner) {
      this.owner = owner;
      // Hands LevelLinesPGNR the plot rectangle and the level-line colour at construction.
      // DrawPicture repeats init with values from the current window before each of its
      // drawLevelLine calls.
      LevelLinesPGNR.init(owner.Ixmin, owner.Iymin, owner.Ixmax - owner.Ixmin,
          owner.Iymax - owner.Iymin, 30, 32, 60, new Color(0, 0, 150));
    }
    //графическая процедура для рисования корня
    public void kor(Graphics g, int x, int y, int h, int dl) {
      // Draws a radical sign whose foot is at (x, y): a short stroke down from (x - 2, y - 13), a
      // rising stroke to (x + 2, y - h), and an overbar from there to x + 1 + dl. Callers pass h =
      // 20 and dl as the width of the radicand text so the bar spans it.
      g.drawLine(x, y, x - 2, y - 13);
      g.drawLine(x, y, x + 2, y - h);
      g.drawLine(x + 2, y - h, x + 1 + dl, y - h);
    }

    //Отрисовка
    public void paintComponent(Graphics g) {
      // Order matters here. DrawPicture paints the plot and then fills the background around it.
      // The white boxes drawn next cover the right-hand area, and the step text comes last so
      // nothing paints over it.
      super.paintComponent(g);
      LevelLinesPGNR.setGraphics(g);
      DrawPicture(g); //отрисовка графика с координатными осями
      g.setColor(Color.white);
      //панели с текстом
      g.fillRect(300, 105, 210, 85);
      // Four white boxes: problem data at (300, 105), formulas at (300, 210), the zoom and pan
      // buttons at (300, 320) and the step text across the bottom at (2, 370). Each then gets a
      // light blue frame.
      g.fillRect(300, 320, 210, 30);
      g.fillRect(2, 370, 510, 130);
      g.fillRect(300, 210, 210, 90);
      g.setColor(new Color(157, 187, 255));
      g.drawRect(300, 105, 210, 85);
      g.drawRect(2, 370, 510, 130);
      g.drawRect(300, 320, 210, 30);
      g.drawRect(300, 210, 210, 90);
      //объявление постоянного текста с подписями
      g.setFont(TemplateUM.FontTitle);
      g.setColor(TemplateUM.ColorTitle);
      g.drawString("Пример", 220, 35);
      g.setColor(TemplateUM.ColorSubTitle);
      g.setFont(TemplateUM.FontSubTitle);
      g.drawString("Задача:", 7, 60);
      g.drawString("Графическая иллюстрация:", 7, 102);
      g.drawString("Величины:", 305, 102);
      g.drawString("Решение:", 7, 367);
      g.drawString("Масштаб:", 305, 317);
      g.drawString("Формулы:", 305, 207);
      g.setColor(TemplateUM.ColorFormula);
      g.setFont(TemplateUM.FontFormula);

      // A red pointer from paintArrow marks the box or formula the current step uses. Step 2 marks
      // the problem data; the checks below mark one formula per stage of the three iterations.
      if (owner.STEP == 2) {
        g.setColor(Color.red);
        paintArrow(38, 115, g);
      }
      TemplateUM.drawFormula(g, "g(x) = x_{1} + x_{2}^{2} - 4 = 0", 310, 125);
      TemplateUM.drawFormula(g, "x^{0}" + " = ( 0; 0 )^{T}", 310, 145);
      TemplateUM.drawFormula(g, "\u03B5 = " + Double.toString(0.05), 310, 162);
      TemplateUM.drawFormula(g, "M = 3", 310, 180);
      // Restores the formula colour, since the pointer above may have switched it to red; the same
      // reset comes before each formula below.
      g.setColor(TemplateUM.ColorFormula);

      //пояснения к величинам
      g.drawString("- начальная точка", 310 + owner.getW("x0 = ( 0; 0 )T ", g), 145);
      // Each explanation starts after the width of a plain-text copy of the value on its left plus
      // a space, so it follows that value whatever the font metrics are.
      g.drawString("- точность", 310 + owner.getW("\u03B5 = 0.05 ", g), 162);
      g.drawString("- макс. число итераций", 310 + owner.getW("M = 3 ", g), 180);
      g.setColor(TemplateUM.ColorFormula);
      // Steps 13, 22 and 33 each compute the next iterate x^{k+1}, one per iteration.
      if (owner.STEP == 13 || owner.STEP == 22 || owner.STEP == 33) {
        g.setColor(Color.red);
        paintArrow(38, 220, g);
      }
      TemplateUM.drawFormula(g, "x^{k+1} = x^{k} + \u03B4x^{k}", 310, 230);
      g.setColor(TemplateUM.ColorFormula);
      // Steps 9, 20 and 29 compute the projected direction ∆x^{k}.
      if (owner.STEP == 9 || owner.STEP == 20 || owner.STEP == 29) {
        g.setColor(Color.red);
        paintArrow(38, 240, g);
      }
      TemplateUM.drawFormula(g, "\u2206x^{k} = - [E - A_{k}^{T}(A_{k}A_{k}^{T})^{-1}A_{k}]\u2207f(x^{k})", 310, 250);
      g.setColor(TemplateUM.ColorFormula);
      // Steps 6, 17 and 26 compute the constraint correction δ2x^{k}.
      if (owner.STEP == 6 || owner.STEP == 17 || owner.STEP == 26) {
        g.setColor(Color.red);
        paintArrow(38, 260, g);
      }
      TemplateUM.drawFormula(g, "\u03B4_{2}x^{k} = A_{k}^{T}(A_{k}A_{k}^{T})^{-1}\u03C4_{k}", 310, 270);
      g.setColor(TemplateUM.ColorFormula);
      // Steps 10, 21 and 30 test both stopping conditions.
      if (owner.STEP == 10 || owner.STEP == 21 || owner.STEP == 30) {
        g.setColor(Color.red);
        paintArrow(38, 280, g);
      }
      TemplateUM.drawFormula(g, "||\u2206x^{k}|| \u2264 \u03B5,  ||\u03B4_{2}x^{k}|| \u2264 \u03B5", 310, 290);

      //Формулировка задачи
      g.setColor(TemplateUM.ColorSolution);
      // The problem statement fills two lines at y 60 and 80 in the solution fonts passed
      // explicitly.
      TemplateUM.drawFormula(g, "Найти минимум функции " +
          "  f(x) = ( x_{1} - 4 )^{2} + ( x_{2} - 5 )^{2} " +
          " методом", 70, 60, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
      TemplateUM.drawFormula(g, "проекции градиента при ограничении g(x) = x_{1} + x_{2}^{2} - 4 = 0", 70, 80,
          TemplateUM.FontSolution, TemplateUM.FontIndSolution);

      //Текст решения
      int part = 0, num = owner.STEP;
      //определение цифры шага для вывода
      if (owner.STEP > 0 && owner.STEP < 38) {
        // Maps STEP to the 'part.step.' label, where part is the iteration and step the method's
        // step number. STEP 1–13 give 0.1–0.13. STEP 14–21 give 1.3–1.10 (STEP - 11). STEP 22
        // gives 1.13. STEP 23–34 give 2.3–2.14 (STEP - 20). STEP 35–37 keep 2.14.
        if (owner.STEP >= 14 && owner.STEP <= 22) {
          part = 1;
          num = num - 11;
          // STEP 22 would otherwise map to 1.11. The +2 makes it 1.13 because the first iteration
          // jumps from its stopping test (1.10) straight to computing x^{2], as the text
          // 'переходим к шагу 13' drawn at STEP 21 says.
          if (owner.STEP == 22) {
            num += 2;
          }
        }
        if (owner.STEP > 22 && owner.STEP < 35) {
          part = 2;
          num = num - 20;
        }
        if (owner.STEP > 34 && owner.STEP < 38) {
          part = 2;
          num = 14;
        }
        // Drawn at (15, 390), the same position stored in xST and yST just below.
        DrawStep(num, part, 15, 390, g); //запись шага, с которого происходит описание всего происходящего
      } //окончание вывода номера шага в тексте решения
      // xST follows DrawStep's left shift, 15 for a one-digit step number and 8 for two digits, so
      // the hover caption boxes stay aligned with the label.
      if (num < 10) {
        owner.xST = 15;
      } else owner.xST = 8;
      owner.yST = 390;

      // fl is consumed here: it is set back to 0 at once, so a caption box appears only on the
      // repaint that directly follows a mouse move over the step label. fl 2 (iteration digit) draws
      // the "Номер итерации" box. fl 3 (step number) draws the narrower "Номер шага" box, 13 px
      // further right.
      if (owner.STEP >= 0) {
        if (owner.fl == 2) {
          g.setColor(TemplateUM.ColorFon);
          g.fillRect(owner.xST + 5, owner.yST - 35, 93, 20);
          owner.fl = 0;
          g.setColor(TemplateUM.Color_10_50_140);
          g.drawRect(owner.xST + 5, owner.yST - 35, 93, 20);
          owner.fl = 0;
          TemplateUM.drawFormula(g, "Номер итерации",
              owner.xST + 10, owner.yST - 20, TemplateUM.FontDialog_0_11,
              TemplateUM.FontDialog_0_11);
        }
        if (owner.fl == 3) {
          g.setColor(TemplateUM.ColorFon);
          g.fillRect(owner.xST + 5 + 13, owner.yST - 35, 69, 20);
          owner.fl = 0;
          g.setColor(TemplateUM.Color_10_50_140);
          g.drawRect(owner.xST + 5 + 13, owner.yST - 35, 69, 20);
          owner.fl = 0;
          TemplateUM.drawFormula(g, "Номер шага",
              owner.xST + 10 + 13, owner.yST - 20, TemplateUM.FontDialog_0_11,
              TemplateUM.FontDialog_0_11);
        }
      } //окончание вывода прямоугольников с номером шага и номером итерации
      // Default font and colour for the step text; drawFormula calls with fonts pass their own.
      g.setFont(TemplateUM.FontSolution); //сам текст решения со всеми разъяснениями
      g.setColor(TemplateUM.ColorSolution);

      //Вывод самих формул
      switch (owner.STEP) {
        // Each case paints one step's text into the bottom box, starting at (50, 390). All values
        // are literals from one run, so they must stay consistent with the fixed point coordinates
        // in DrawPicture.
        case 1:
          g.drawString("Построим линии уровня функции f(x).", 50, 390);
          break;
        case 2:
          TemplateUM.drawFormula(g, "Построим функцию ограничения " +
              " g(x) = 0. Зададим" +
              " x^{0} = ( 0; 0 )^{T}," ,50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u03B5 = 0.05, M = 3. Положим "+
              " k = 0.",10, 410, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          break;
        case 3:
          g.drawString("Проверяем условие k \u2265 M:", 50, 390);
          g.drawString("k = 0 < 3 = M.", 60, 410);
          break;
        case 4:
          // A_{0} is drawn as a bracketed row of two fractions, ∂g/∂x1 and ∂g/∂x2. Each x position
          // is getW of a growing plain-text prefix such as 'A0= ∂g(x) ; ', so each piece starts
          // where the previous one ends.
          TemplateUM.drawFormula(g, "A_{0}=", 60, 425, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "Вычисляем матрицу" +
              " A_{0}:", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202g(x)", 50 + owner.getW("A0= ", g) + 10, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202x_{1}", 50 + owner.getW("A0= ", g) + 15, 435, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          g.drawLine(50 + owner.getW("A0= ", g) + 10, 420, 50 + owner.getW("A0= \u2202g(x)", g) + 10, 420);
          g.drawString(";", 50 + owner.getW("A0= \u2202g(x) ", g) + 10, 425);
          TemplateUM.drawFormula(g, "\u2202g(x)", 50 + owner.getW("A0= \u2202g(x) ; ", g) + 10, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202x_{2}", 50 + owner.getW("A0= \u2202g(x) ; ", g) + 15, 435, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          g.drawLine(50 + owner.getW("A0= \u2202g(x) ; ", g) + 10, 420, 50 + owner.getW("A0= \u2202g(x) ; \u2202g(x)", g) + 10, 420);
          // The rounded rectangle serves as brackets: the white lines at the end of this case
          // erase its top and bottom edges at y 400 and 440, leaving only the curved sides.
          g.drawRoundRect(50 + owner.getW("A0= ", g) + 5, 400, 98, 40, 25, 25);
          TemplateUM.drawFormula(g, "  = ( 1;  2x_{2} )  = ( 1; 0 )", 50 + owner.getW("A0= \u2202g(x) ; \u2202g(x) x0", g) + 10, 425, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "x^{0}", 50 + owner.getW("A0= \u2202g(x) ; \u2202g(x) ", g) + 15, 445);
          g.setFont(TemplateUM.FontSolution);
          TemplateUM.drawFormula(g, "x^{0}", 50 + owner.getW("A0= \u2202g(x) ; \u2202g(x) x0 = ( 1;  2x2 )", g) + 10, 437);
          // White matches the fill of the bottom box, so the erased edges vanish.
          g.setColor(Color.white);
          g.setFont(TemplateUM.FontSolution);
          g.drawLine(50 + owner.getW("A0= ", g) + 5, 400, 50 + owner.getW("A0= ", g) + 5 + 98, 400);
          g.drawLine(50 + owner.getW("A0= ", g) + 5, 440, 50 + owner.getW("A0= ", g) + 5 + 98, 440);
          break;
        case 5:
          TemplateUM.drawFormula(g, "Вычисляем \u03C4_{0} = - g(x^{0}) :",
              50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // τ0 = -g(x^{0}) with g(0, 0) = 0 + 0 - 4 = -4, which gives 4.
          TemplateUM.drawFormula(g, "\u03C4_{0} = - (0 + 0 - 4) = 4", 60, 410,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          break;
        case 6:
          TemplateUM.drawFormula(g, "Получаем \u03B4_{2}x^{0}:", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u03B4_{2}x^{0} =", 60, 430, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // Rounded rectangles, later trimmed with white lines, bracket the column (1; 0), the
          // product under the -1 exponent and the second column. With A_{0} = (1; 0) the product A
          // A^{T} is 1, so δ2x^{0} = (1; 0)^{T}·1·4 = (4; 0)^{T}.
          g.drawRoundRect(60 + owner.getW("\u03B42x0 = ", g), 400, 20, 50, 10, 20);
          g.drawRoundRect(60 + owner.getW("\u03B42x0 = ", g) + 25, 400, owner.getW(" (1;  0) 1 ", g) + 15, 50, 10, 20);
          g.drawRoundRect(60 + owner.getW("\u03B42x0 = (1;  0)", g) + 35, 400, 20, 50, 10, 20);
          g.drawString("1", 60 + owner.getW("\u03B42x0 = ", g) + 5, 420);
          g.drawString("0", 60 + owner.getW("\u03B42x0 = ", g) + 5, 440);
          g.drawString("(1;  0)", 60 + owner.getW("\u03B42x0 = ", g) + 30, 420);
          g.drawString("1", 60 + owner.getW("\u03B42x0 = (1;  0)", g) + 40, 420);
          g.drawString("0", 60 + owner.getW("\u03B42x0 = (1;  0)", g) + 40, 440);
          TemplateUM.drawFormula(g, "\u00B7 4 = ( 4; 0 )^{T}", 60 + owner.getW("\u03B42x0 =  (1;  0) 1 ", g) + 45, 430,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "-1", 60 + owner.getW("\u03B42x0 =  (1;  0) 1 ", g) + 45, 405);
          g.setColor(Color.white);
          g.setFont(TemplateUM.FontSolution);
          g.drawLine(60 + owner.getW("\u03B42x0 = ", g), 400, 60 + owner.getW("\u03B42x0 =  (1;  0) 1 ", g) + 40, 400);
          g.drawLine(60 + owner.getW("\u03B42x0 = ", g), 450, 60 + owner.getW("\u03B42x0 =  (1;  0) 1 ", g) + 40, 450);
          break;
        case 7:
          TemplateUM.drawFormula(g, "Вычисляем ||\u03B4_{2}x^{0}||:", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "||\u03B4_{2}x^{0}|| =  4^{2} + 0^{2} = 4", 60, 420,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // sqrt(4^2 + 0^2) = 4; the radical's bar spans the measured width of '42 + 02'.
          kor(g, 60 + owner.getW("||\u03B42x0|| = ", g) - 2, 420, 20, owner.getW("42 + 02", g));
          break;
        case 8:
          TemplateUM.drawFormula(g, "Вычисляем \u2207f(x^{0}):", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2207f(x^{0})=", 60, 425, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202f(x)", 50 + owner.getW("\u2207f(x0)=  ", g) + 10, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202x_{1}", 50 + owner.getW("\u2207f(x0)=  ", g) + 15, 435, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          g.drawLine(50 + owner.getW("\u2207f(x0)=  ", g) + 10, 420, 50 + owner.getW("\u2207f(x0)=  \u2202f(x)", g) + 10, 420);
          g.drawString(";", 50 + owner.getW("\u2207f(x0)=  \u2202f(x) ", g) + 10, 425);
          TemplateUM.drawFormula(g, "\u2202f(x)", 50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; ", g) + 10, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202x_{2}", 50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; ", g) + 15, 435, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          g.drawLine(50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; ", g) + 10, 420, 50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; \u2202f(x)", g) + 10, 420);
          g.drawRoundRect(50 + owner.getW("\u2207f(x0)=  ", g) + 5, 400, 90, 40, 25, 25);
          // ∇f = (2(x1 - 4); 2(x2 - 5)) at x^{0} = (0; 0) gives (-8; -10)^{T}.
          TemplateUM.drawFormula(g, "= ( 2(x_{1}-4);  2(x_{2}-5) )  = ( -8; -10 )^{T}", 50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; \u2202f(x) x0", g) + 10, 425, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "x^{0}", 50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; \u2202f(x) ", g) + 15, 445);
          g.setFont(TemplateUM.FontSolution);
          TemplateUM.drawFormula(g, "x^{0}", 50 + owner.getW("\u2207f(x0)= \u2202f(x) ; \u2202f(x) x0 = ( 2(x1-4); 2(x2-5) )", g) + 10, 437);
          g.setColor(Color.white);
          g.setFont(TemplateUM.FontSolution);
          g.drawLine(50 + owner.getW("\u2207f(x0)=  ", g) + 5, 400, 50 + owner.getW("\u2207f(x0)=  ", g) + 5 + 90, 400);
          g.drawLine(50 + owner.getW("\u2207f(x0)=  ", g) + 5, 440, 50 + owner.getW("\u2207f(x0)=  ", g) + 5 + 90, 440);

          break;
        case 9:
          TemplateUM.drawFormula(g, "Вычисляем \u2206x^{0}:", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2206x^{0}= - ", 55, 430,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // Lays out ∆x^{0} as the identity matrix minus a column times a scalar times a row,
          // applied to ∇f. The projector E - A^{T}A = diag(0, 1) maps (-8; -10) to (0; -10), so
          // ∆x^{0} = (0; 10)^{T}. The literal offsets such as +45 and +90 are tuned to the widths
          // of these strings.
          g.drawString("\u00B7 0.5 \u00B7 (1; 0)", 55 + owner.getW("\u2206x0= - 1    0 - ", g) + 45, 430);
          g.drawString(" -", 55 + owner.getW("\u2206x0= - 1    0", g) + 20, 430);
          g.drawString("=", 55 + owner.getW("\u2206x0= - 1    0 - \u00B7 0.5 \u00B7 (1; 0)", g) + 90, 430);
          // An outer square-cornered bracket around the whole matrix; the white lines at the end
          // remove its top and bottom edges too.
          g.drawRect(55 + owner.getW("\u2206x0= - ", g), 400, owner.getW("1    0 - \u00B7 0.5 \u00B7 (1; 0)", g) + 50, 50);
          g.drawRoundRect(55 + owner.getW("\u2206x0= - ", g) + 5, 400, owner.getW("1    0", g) + 15, 50, 20, 20);
          g.drawRoundRect(55 + owner.getW("\u2206x0= - 1    0 - ", g) + 20, 400, 20, 50, 10, 20);
          g.drawRoundRect(55 + owner.getW("\u2206x0= - 1    0 - \u00B7 0.5 \u00B7 (1; 0)", g) + 55, 400, 30, 50, 10, 20);
          g.drawRoundRect(55 + owner.getW("\u2206x0= - 1    0 - \u00B7 0.5 \u00B7 (1; 0)=", g) + 95, 400, 25, 50, 10, 20);
          g.drawString("1", 55 + owner.getW("\u2206x0= - 1    0 - ", g) + 25, 420);
          g.drawString("0", 55 + owner.getW("\u2206x0= - 1    0 - ", g) + 25, 440);
          g.drawString("0", 55 + owner.getW("\u2206x0= - 1    0 - \u00B7 0.5 \u00B7 (1; 0)=", g) + 103, 420);
          g.drawString("10", 55 + owner.getW("\u2206x0= - 1    0 - \u00B7 0.5 \u00B7 (1; 0)=", g) + 100, 440);
          g.drawString("- 8", 55 + owner.getW("\u2206x0= - 1    0 - \u00B7 0.5 \u00B7 (1; 0)", g) + 60, 420);
          g.drawString("-10", 55 + owner.getW("\u2206x0= - 1    0 - \u00B7 0.5 \u00B7 (1; 0)", g) + 60, 440);
          g.drawString("1   0", 55 + owner.getW("\u2206x0= - ", g) + 15, 420);
          g.drawString("0   1", 55 + owner.getW("\u2206x0= - ", g) + 15, 440);
          g.setColor(Color.white);
          g.drawLine(55 + owner.getW("\u2206x0= - ", g) + 3, 400, 55 + owner.getW("\u2206x0= - 1    0 - \u00B7 0.5 \u00B7 (1; 0)", g) + 50 - 3, 400);
          g.drawLine(55 + owner.getW("\u2206x0= - ", g) + 3, 450, 55 + owner.getW("\u2206x0= - 1    0 - \u00B7 0.5 \u00B7 (1; 0)", g) + 50 - 3, 450);
          // These white lines run to x 380 to remove the top and bottom edges of the brackets on
          // the right.
          g.drawLine(55 + owner.getW("\u2206x0= - 1    0 - \u00B7 0.5 \u00B7 (1; 0)", g) + 51, 400, 380, 400);
          g.drawLine(55 + owner.getW("\u2206x0= - 1    0 - \u00B7 0.5 \u00B7 (1; 0)", g) + 51, 450, 380, 450);
          break;
        case 10:
          TemplateUM.drawFormula(g, "Проверяем выполнение условий ||\u2206x^{0}|| \u2264 \u03B5, ||\u03B4_{2}x^{0}||  \u2264 \u03B5:",
              50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // Both norms exceed ε = 0.05, so the walkthrough goes on to the line search in steps 11
          // to 13.
          TemplateUM.drawFormula(g, "||\u2206x^{0}|| = 10 > \u03B5 = 0.05 , ||\u03B4_{2}x^{0}|| = 4 > \u03B5 = 0.05." +
              " Переходим к шагу 11.", 60, 410, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          break;
        case 11:
          TemplateUM.drawFormula(g, "Получаем точку " +
              "x^{0} + t_{0}\u2206x^{0}:", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "Получаем точку " +
              "x^{0} + t^{*}", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "x^{0} + t_{0}\u2206x^{0} = ( 0; " +
              "10t_{0} )^{T}", 60, 415, TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "x^{0} + t^{*}", 60, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "x^{0} + t_{0}\u2206x^{0} = ( 0; " +
              "10t^{*}", 60, 415, TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          break;
        case 12:
          TemplateUM.drawFormula(g, "Определяем t_{0} из условия f(x^{0} + " +
              "t_{0}\u2206x^{0}) = min f(x^{0} + t_{0}\u2206x^{0}):", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "Определяем t^{*}", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "Определяем t_{0} из условия f(x^{0} + " +
              "t^{*}", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "f(x^{0} + t_{0}\u2206x^{0}) = (0 - 4)^{2}" +
              " + (10t_{0} - 5)^{2} = 16 + (10t_{0} - 5)^{2}", 60, 415,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // Along the ray f is 16 + (10t - 5)^2. Its derivative 20(10t - 5) vanishes at t = 0.5,
          // and the second derivative 200 is positive, so 0.5 is the minimum.
          TemplateUM.drawFormula(g, "f '(x^{0} + t_{0}\u2206x^{0}) = 2\u00B710\u00B7(10t_{0} - 5) = 0  =>  t_{0} = 0.5",
              60, 435, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "f ''(x^{0} + t_{0}\u2206x^{0}) = 200 > 0  => t_{0} = 0.5 - точка минимума.", 60, 455,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "t_{0} = 0.5.", 60, 475,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "t^{*}",
              60, 475, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "t_{0}", 50 +
                  owner.getW("Определяем t0 из условия f(x0 + t0∆x0) = ", g) + 4, 399,
              new Font("Dialog", Font.BOLD, 11),
              new Font("Dialog", Font.BOLD, 9));
          break;
        case 13:
          TemplateUM.drawFormula(g, "Вычисляем x^{1} = x^{0} + \u03B4x^{0}= " +
              "x^{0} + \u03B4_{1}x^{0} + \u03B4_{2}x^{0} = x^{0} + t_{0}\u2206x^{0} + " +
              "\u03B4_{2}x^{0}:", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "Вычисляем x^{1} = x^{0} + \u03B4x^{0}= " +
              "x^{0} + \u03B4_{1}x^{0} + \u03B4_{2}x^{0} = x^{0} + t^{*}", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // x^{1} = (0; 0) + 0.5·(0; 10) + (4; 0) = (4; 5), the unconstrained minimum of f;
          // DrawPicture marks the same point.
          TemplateUM.drawFormula(g, "x^{1} = ( 0; 0 )^{T} + 0.5\u00B7( 0; 10 )^{T} +" +
              " ( 4; 0)^{T} = ( 4; 5 )^{T}", 60, 410,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          g.drawString("Полагаем k = 1, переходим к шагу 3.", 50, 430);
          break;
        case 14:
          g.drawString("Проверяем условие k \u2265 M:", 50, 390);
          g.drawString("k = 1 < 3 = M.", 60, 410);
          break;
        case 15:
          TemplateUM.drawFormula(g, "Вычисляем матрицу A_{1}:", 50, 390, TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "A_{1}=", 60, 425, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202g(x)", 50 + owner.getW("A1= ", g) + 10, 415, TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202x_{1}", 50 + owner.getW("A1= ", g) + 15, 435, TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          g.drawLine(50 + owner.getW("A1= ", g) + 10, 420, 50 + owner.getW("A1= \u2202g(x)", g) + 10, 420);
          g.drawString(";", 50 + owner.getW("A1= \u2202g(x) ", g) + 10, 425);
          TemplateUM.drawFormula(g, "\u2202g(x)", 50 + owner.getW("A1= \u2202g(x) ; ", g) + 10, 415,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202x_{2}", 50 + owner.getW("A1= \u2202g(x) ; ", g) + 15, 435,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          g.drawLine(50 + owner.getW("A1= \u2202g(x) ; ", g) + 10, 420, 50 + owner.getW("A1= \u2202g(x) ; \u2202g(x)", g) + 10, 420);
          g.drawRoundRect(50 + owner.getW("A1= ", g) + 5, 400, 98, 40, 25, 25);
          TemplateUM.drawFormula(g, "  = ( 1;  2x_{2} )  = ( 1; 10 )", 50 + owner.getW("A0= \u2202g(x) ; \u2202g(x) x0", g) + 10,
              425, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "x^{1}", 50 + owner.getW("A1= \u2202g(x) ; \u2202g(x) ", g) + 15, 445);
          g.setFont(TemplateUM.FontSolution);
          TemplateUM.drawFormula(g, "x^{1}", 50 + owner.getW("A1= \u2202g(x) ; \u2202g(x) x0 = ( 1;  2x2 )", g) + 10,
              437);
          g.setColor(Color.white);
          g.setFont(TemplateUM.FontSolution);
          g.drawLine(50 + owner.getW("A1= ", g) + 5, 400, 50 + owner.getW("A1= ", g) + 5 + 98, 400);
          g.drawLine(50 + owner.getW("A1= ", g) + 5, 440, 50 + owner.getW("A1= ", g) + 5 + 98, 440);
          break;
        case 16:
          TemplateUM.drawFormula(g, "Вычисляем \u03C4_{1} = - g(x^{1}):",
              50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // g(x^{1}) = 4 + 25 - 4 = 25, so τ1 = -25.
          TemplateUM.drawFormula(g, "\u03C4_{1} = - (4 + 25 - 4) = - 25", 60, 410,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          break;
        case 17:
          TemplateUM.drawFormula(g, "Получаем \u03B4_{2}x^{1}:", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u03B4_{2}x^{1} =", 60, 430, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          g.drawRoundRect(58 + owner.getW("\u03B42x1 = ", g), 400, 23, 50, 10, 20);
          g.drawRoundRect(60 + owner.getW("\u03B42x1 = ", g) + 25, 400, owner.getW(" (1;  10) 10 ", g) + 15, 50, 10, 20);
          g.drawRoundRect(60 + owner.getW("\u03B42x0 = (1;  10)", g) + 35, 400, 26, 50, 10, 20);
          g.drawString("1", 60 + owner.getW("\u03B42x1 = ", g) + 5, 420);
          g.drawString("10", 58 + owner.getW("\u03B42x1 = ", g) + 5, 440);
          g.drawString("(1;  10)", 60 + owner.getW("\u03B42x1 = ", g) + 30, 420);
          g.drawString("1", 63 + owner.getW("\u03B42x0 = (1;  10)", g) + 40, 420);
          g.drawString("10", 60 + owner.getW("\u03B42x0 = (1;  10)", g) + 40, 440);
          // A_{1} = (1; 10) gives A A^{T} = 101. Then -25/101 ≈ -0.2475 times (1; 10) yields the
          // rounded (-0.248; -2.48).
          TemplateUM.drawFormula(g, "\u00B7 (-25) = ( -0.248; -2.48 )^{T}", 60 + owner.getW("\u03B42x1 =  (1;  10) 10 ", g) + 45, 430,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "-1", 60 + owner.getW("\u03B42x1 =  (1;  10) 10 ", g) + 45, 405);
          g.setColor(Color.white);
          g.setFont(TemplateUM.FontSolution);
          g.drawLine(58 + owner.getW("\u03B42x1 = ", g), 400, 60 + owner.getW("\u03B42x1 =  (1;  10) 10 ", g) + 40, 400);
          g.drawLine(58 + owner.getW("\u03B42x1 = ", g), 450, 60 + owner.getW("\u03B42x1 =  (1;  10) 10 ", g) + 40, 450);
          break;
        case 18:
          TemplateUM.drawFormula(g, "Вычисляем ||\u03B4_{2}x^{1}||:", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // sqrt(0.0615 + 6.1504) ≈ 2.49.
          TemplateUM.drawFormula(g, "||\u03B4_{2}x^{1}|| =  (-0.248)^{2} + (-2.48)^{2} = 2.49", 60, 420,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          kor(g, 60 + owner.getW("||\u03B42x0|| = ", g) - 2, 420, 20, owner.getW("(-0.248)2 + (-2.48)2", g));
          break;
        case 19:
          TemplateUM.drawFormula(g, "Вычисляем \u2207f(x^{1}):", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2207f(x^{1})=", 60, 425, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202f(x)", 50 + owner.getW("\u2207f(x0)=  ", g) + 10, 415, TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202x_{1}", 50 + owner.getW("\u2207f(x0)=  ", g) + 15, 435, TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          g.drawLine(50 + owner.getW("\u2207f(x0)=  ", g) + 10, 420, 50 + owner.getW("\u2207f(x0)=  \u2202f(x)", g) + 10, 420);
          g.drawString(";", 50 + owner.getW("\u2207f(x0)=  \u2202f(x) ", g) + 10, 425);
          TemplateUM.drawFormula(g, "\u2202f(x)", 50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; ", g) + 10, 415, TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202x_{2}", 50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; ", g) + 15, 435, TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          g.drawLine(50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; ", g) + 10, 420, 50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; \u2202f(x)", g) + 10
              , 420);
          g.drawRoundRect(50 + owner.getW("\u2207f(x0)=  ", g) + 5, 400, 90, 40, 25, 25);
          // At x^{1} = (4; 5) both partial derivatives are zero, so the gradient is zero.
          TemplateUM.drawFormula(g, "= ( 2(x_{1}-4);  2(x_{2}-5) )  = ( 0; 0 )^{T}", 50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; \u2202f(x) x0", g) + 10, 425,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "x^{1}", 50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; \u2202f(x) ", g) + 15, 445);
          g.setFont(TemplateUM.FontSolution);
          TemplateUM.drawFormula(g, "x^{1}", 50 + owner.getW("\u2207f(x0)= \u2202f(x) ; \u2202f(x) x0 = ( 2(x1-4); 2(x2-5) )", g) + 10, 437);
          g.setColor(Color.white);
          g.setFont(TemplateUM.FontSolution);
          g.drawLine(50 + owner.getW("\u2207f(x0)=  ", g) + 5, 400, 50 + owner.getW("\u2207f(x0)=  ", g) + 5 + 90, 400);
          g.drawLine(50 + owner.getW("\u2207f(x0)=  ", g) + 5, 440, 50 + owner.getW("\u2207f(x0)=  ", g) + 5 + 90, 440);
          break;
        case 20:
          TemplateUM.drawFormula(g, "Вычисляем \u2206x^{1}:", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2206x^{1}= - ", 55, 430,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // With a zero gradient, ∆x^{1} is zero whatever the projector; 0,01 is shown as a
          // rounding of 1/101.
          g.drawString("\u00B7 0,01 \u00B7 (1; 10)", 55 + owner.getW("\u2206x1= - 1    0 - ", g) + 48, 430);
          g.drawString(" -", 55 + owner.getW("\u2206x1= - 1    0", g) + 20, 430);
          g.drawString("=", 55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.01 \u00B7 (1; 10)", g) + 85, 430);
          g.drawRect(55 + owner.getW("\u2206x1= - ", g), 400, owner.getW("1    0 - \u00B7 0.01 \u00B7 (1; 10)", g) + 53, 50);
          g.drawRoundRect(55 + owner.getW("\u2206x1= - ", g) + 5, 400, owner.getW("1    0", g) + 15, 50, 20, 20);
          g.drawRoundRect(55 + owner.getW("\u2206x1= - 1    0 - ", g) + 20, 400, 23, 50, 10, 20);
          g.drawRoundRect(55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.01 \u00B7 (1; 10)", g) + 58, 400, 20, 50, 10, 20);
          g.drawRoundRect(55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.01 \u00B7 (1; 10)=", g) + 90, 400, 20, 50, 10, 20);
          g.drawString("1", 55 + owner.getW("\u2206x1= - 1    0 - ", g) + 28, 420);
          g.drawString("10", 55 + owner.getW("\u2206x1= - 1    0 - ", g) + 25, 440);
          g.drawString("0", 55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.01 \u00B7 (1; 10)=", g) + 97, 420);
          g.drawString("0", 55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.01 \u00B7 (1; 10)=", g) + 97, 440);
          g.drawString("0", 55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.01 \u00B7 (1; 10)", g) + 65, 420);
          g.drawString("0", 55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.01 \u00B7 (1; 10)", g) + 65, 440);
          g.drawString("1   0", 55 + owner.getW("\u2206x1= - ", g) + 15, 420);
          g.drawString("0   1", 55 + owner.getW("\u2206x0= - ", g) + 15, 440);
          g.setColor(Color.white);
          g.drawLine(55 + owner.getW("\u2206x1= - ", g) + 3, 400, 55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.01 \u00B7 (1; 10)", g) + 50, 400);
          g.drawLine(55 + owner.getW("\u2206x1= - ", g) + 3, 450, 55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.01 \u00B7 (1; 10)", g) + 50, 450);
          g.drawLine(55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.01 \u00B7 (1; 10)", g) + 54, 400, 380, 400);
          g.drawLine(55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.01 \u00B7 (1; 10)", g) + 54, 450, 380, 450);
          break;
        case 21:
          TemplateUM.drawFormula(g, "Проверяем выполнение условий ||\u2206x^{1}|| \u2264 \u03B5, ||\u03B4_{2}x^{1}||  \u2264 \u03B5:",
              50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // ||∆x^{1}|| = 0 is within ε but ||δ2x^{1}|| = 2.49 is not. The text therefore jumps to
          // step 13 and skips the line search, which is why STEP 22 carries the label 1.13.
          TemplateUM.drawFormula(g, "||\u2206x^{1}|| = 0 <\u03B5 = 0.05 , ||\u03B4_{2}x^{1}|| = 2.49" +
              " >\u03B5 =0.05, переходим к шагу 13.", 60, 410,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          break;
        case 22:
          TemplateUM.drawFormula(g, "Вычисляем x^{2} = x^{1} + \u03B4x^{1}= " +
              "x^{1} + \u03B4_{1}x^{1} + \u03B4_{2}x^{1} = x^{1} + \u03B4_{2}x^{1}:", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // (4; 5) + (-0.248; -2.48) = (3.752; 2.52).
          TemplateUM.drawFormula(g, "x^{2} = ( 4; 5 )^{T} + ( -0.248; " +
              "-2.48 )^{T} = ( 3.752; 2.52 )^{T}", 60, 410,
              TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          g.drawString("Полагаем k = 2, переходим к шагу 3.", 50, 430);
          break;
        case 23:
          g.drawString("Проверяем условие k \u2265 M:", 50, 390);
          g.drawString("k = 2 < 3 = M.", 60, 410);
          break;
        case 24:
          TemplateUM.drawFormula(g, "Вычисляем матрицу A_{2}:", 50, 390, TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "A_{2}=", 60, 425, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202g(x)", 50 + owner.getW("A2= ", g) + 10, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202x_{1}", 50 + owner.getW("A2= ", g) + 15, 435, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          g.drawLine(50 + owner.getW("A2= ", g) + 10, 420, 50 + owner.getW("A2= \u2202g(x)", g) + 10, 420);
          g.drawString(";", 50 + owner.getW("A2= \u2202g(x) ", g) + 10, 425);
          TemplateUM.drawFormula(g, "\u2202g(x)", 50 + owner.getW("A2= \u2202g(x) ; ", g) + 10, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202x_{2}", 50 + owner.getW("A2= \u2202g(x) ; ", g) + 15, 435, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          g.drawLine(50 + owner.getW("A2= \u2202g(x) ; ", g) + 10, 420, 50 + owner.getW("A2= \u2202g(x) ; \u2202g(x)", g) + 10, 420);
          g.drawRoundRect(50 + owner.getW("A2= ", g) + 5, 400, 98, 40, 25, 25);
          // 2x_{2} at x^{2} = (3.752; 2.52) gives 5.04.
          TemplateUM.drawFormula(g, "  = ( 1;  2x_{2} )  = ( 1; 5.04 )", 50 + owner.getW("A2= \u2202g(x) ; \u2202g(x) x1", g) + 10,
              425, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "x^{2}", 50 + owner.getW("A2= \u2202g(x) ; \u2202g(x) ", g) + 15, 445);
          g.setFont(TemplateUM.FontSolution);
          TemplateUM.drawFormula(g, "x^{2}", 50 + owner.getW("A2= \u2202g(x) ; \u2202g(x) x1 = ( 1;  2x2 )", g) + 10, 437);
          g.setColor(Color.white);
          g.setFont(TemplateUM.FontSolution);
          g.drawLine(50 + owner.getW("A2= ", g) + 5, 400, 50 + owner.getW("A2= ", g) + 5 + 98, 400);
          g.drawLine(50 + owner.getW("A2= ", g) + 5, 440, 50 + owner.getW("A2= ", g) + 5 + 98, 440);
          break;
        case 25:
          TemplateUM.drawFormula(g, "Вычисляем \u03C4_{2} = - g(x^{2}):",
              50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u03C4_{2} = - (3.752 + 6.32 - 4) = - 6.07",
              60, 410, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          break;
        case 26:
          TemplateUM.drawFormula(g, "Получаем \u03B4_{2}x^{2}:", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u03B4_{2}x^{2} =", 60, 430, TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          g.drawRoundRect(58 + owner.getW("\u03B42x2 = ", g), 400, 35, 50, 10, 20);
          g.drawRoundRect(60 + owner.getW("\u03B42x2 = ", g) + 37, 400,
              owner.getW(" (1;  5.04) 5.04 ", g) + 15, 50, 10, 20);
          g.drawRoundRect(60 + owner.getW("\u03B42x2 = (1;  5.04)", g) + 47, 400, 35, 50, 10, 20);
          g.drawString("1", 60 + owner.getW("\u03B42x2 = ", g) + 5, 420);
          g.drawString("5.04", 58 + owner.getW("\u03B42x2 = ", g) + 5, 440);
          g.drawString("(1;  5.04)", 60 + owner.getW("\u03B42x2 = ", g) + 42, 420);
          g.drawString("1", 63 + owner.getW("\u03B42x0 = (1;  5.04)", g) + 52, 420);
          g.drawString("5.04", 60 + owner.getW("\u03B42x0 = (1;  5.04)", g) + 52, 440);
          // A_{2} = (1; 5.04) gives A A^{T} = 1 + 25.40 ≈ 26.40. Then -6.07/26.40 ≈ -0.230, and
          // -0.230·5.04 ≈ -1.16.
          TemplateUM.drawFormula(g, "\u00B7 (-6.07) = ( -0.23; -1.16 )^{T}",
              60 + owner.getW("\u03B42x2 =  (1;  5.04) 5.04 ", g) + 57, 430,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "-1",
              60 + owner.getW("\u03B42x1 =  (1;  5.04) 5.04 ", g) + 57, 405);
          g.setColor(Color.white);
          g.setFont(TemplateUM.FontSolution);
          g.drawLine(58 + owner.getW("\u03B42x2 = ", g), 400,
              60 + owner.getW("\u03B42x2 =  (1;  5.04) 5.04 ", g) + 52, 400);
          g.drawLine(58 + owner.getW("\u03B42x2 = ", g), 450,
              60 + owner.getW("\u03B42x2 =  (1;  5.04) 5.04 ", g) + 52, 450);
          break;
        case 27:
          TemplateUM.drawFormula(g, "Вычисляем ||\u03B4_{2}x^{2}||:",
              50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // sqrt(0.0529 + 1.3456) ≈ 1.18.
          TemplateUM.drawFormula(g, "||\u03B4_{2}x^{2}|| =  (-0.23)^{2} + (-1.16)^{2} = 1.18",
              60, 420, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          kor(g, 60 + owner.getW("||\u03B42x0|| = ", g) - 2, 420, 20, owner.getW("(-0.23)2 + (-1.16)2", g));
          break;
        case 28:
          TemplateUM.drawFormula(g, "Вычисляем \u2207f(x^{2}):", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2207f(x^{2})=", 60, 425, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202f(x)", 50 + owner.getW("\u2207f(x0)=  ", g) + 10, 415, TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202x_{1}", 50 + owner.getW("\u2207f(x0)=  ", g) + 15, 435, TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          g.drawLine(50 + owner.getW("\u2207f(x0)=  ", g) + 10, 420, 50 + owner.getW("\u2207f(x0)=  \u2202f(x)", g) + 10, 420);
          g.drawString(";", 50 + owner.getW("\u2207f(x0)=  \u2202f(x) ", g) + 10, 425);
          TemplateUM.drawFormula(g, "\u2202f(x)", 50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; ", g) + 10, 415,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2202x_{2}", 50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; ", g) + 15, 435,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          g.drawLine(50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; ", g) + 10, 420, 50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; \u2202f(x)", g) + 10
              , 420);
          g.drawRoundRect(50 + owner.getW("\u2207f(x0)=  ", g) + 5, 400, 90, 40, 25, 25);
          // 2(3.752 - 4) = -0.496 and 2(2.52 - 5) = -4.96.
          TemplateUM.drawFormula(g, "= ( 2(x_{1}-4);  2(x_{2}-5) )  = ( -0.496; -4.96 )^{T}",
              50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; \u2202f(x) x0", g) + 10, 425, TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "x^{2}", 50 + owner.getW("\u2207f(x0)=  \u2202f(x) ; \u2202f(x) ", g) + 15, 445);
          g.setFont(TemplateUM.FontSolution);
          TemplateUM.drawFormula(g, "x^{2}", 50 + owner.getW("\u2207f(x0)= \u2202f(x) ; \u2202f(x) " +
              "x0 = ( 2(x1-4); 2(x2-5) )", g) + 10, 437);
          g.setColor(Color.white);
          g.setFont(TemplateUM.FontSolution);
          g.drawLine(50 + owner.getW("\u2207f(x0)=  ", g) + 5, 400, 50 + owner.getW("\u2207f(x0)=  ", g) + 5 + 90, 400);
          g.drawLine(50 + owner.getW("\u2207f(x0)=  ", g) + 5, 440, 50 + owner.getW("\u2207f(x0)=  ", g) + 5 + 90, 440);
          break;
        case 29:
          TemplateUM.drawFormula(g, "Вычисляем \u2206x^{2}:", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "\u2206x^{2}= - ",
              55, 430, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // 0.038 ≈ 1/26.40, the inverse of A_{2}A_{2}^{T}. The result column on the right is the
          // direction (-0.475; 0.103) that DrawPicture plots.
          g.drawString("\u00B7 0.038 \u00B7 (1; 5.04)", 55 + owner.getW("\u2206x2= - 1    0 - ", g) + 63, 430);
          g.drawString(" -", 55 + owner.getW("\u2206x2= - 1    0", g) + 20, 430);
          g.drawString("=", 55 + owner.getW("\u2206x2= - 1    0 - \u00B7 0.038 \u00B7 (1; 5.04)", g) + 128, 430);
          g.drawRect(55 + owner.getW("\u2206x2= - ", g), 400, owner.getW("1    0 - \u00B7 0.038 \u00B7 (1; 5.04)", g) + 68, 50);
          g.drawRoundRect(55 + owner.getW("\u2206x1= - ", g) + 5, 400, owner.getW("1    0", g) + 15, 50, 20, 20);
          g.drawRoundRect(55 + owner.getW("\u2206x1= - 1    0 - ", g) + 20, 400, 38, 50, 10, 20);
          g.drawRoundRect(55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.038 \u00B7 (1; 5.04)", g) + 73, 400, 50, 50, 10, 20);
          g.drawRoundRect(55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.038 \u00B7 (1; 5.04)=", g) + 133, 400, 50, 50, 10, 20);
          g.drawString("1", 55 + owner.getW("\u2206x1= - 1    0 - ", g) + 28, 420);
          g.drawString("5.04", 55 + owner.getW("\u2206x1= - 1    0 - ", g) + 25, 440);
          g.drawString("-0.475", 55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.038 \u00B7 (1; 5.04)=", g) + 138, 420);
          g.drawString("0.103", 55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.038 \u00B7 (1; 5.04)=", g) + 140, 440);
          g.drawString("-0.496", 55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.038 \u00B7 (1; 5.04)", g) + 80 - 2, 420);
          g.drawString("-4.96", 55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.038 \u00B7 (1; 5.04)", g) + 82, 440);
          g.drawString("1   0", 55 + owner.getW("\u2206x1= - ", g) + 15, 420);
          g.drawString("0   1", 55 + owner.getW("\u2206x0= - ", g) + 15, 440);
          g.setColor(Color.white);
          g.drawLine(55 + owner.getW("\u2206x1= - ", g) + 3, 400, 55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.038 \u00B7 (1; 5.04)", g) + 65, 400);
          g.drawLine(55 + owner.getW("\u2206x1= - ", g) + 3, 450, 55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.038 \u00B7 (1; 5.04)", g) + 65, 450);
          g.drawLine(55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.038 \u00B7 (1; 5.04)", g) + 69, 400, 480, 400);
          g.drawLine(55 + owner.getW("\u2206x1= - 1    0 - \u00B7 0.038 \u00B7 (1; 5.04)", g) + 69, 450, 480, 450);
          break;
        case 30:
          TemplateUM.drawFormula(g, "Проверяем выполнение условий ||\u2206x^{2}|| \u2264 \u03B5, ||\u03B4_{2}x^{2}||  \u2264 \u03B5:",
              50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // sqrt(0.475^2 + 0.103^2) ≈ 0.486. Both norms exceed ε, so this iteration performs the
          // line search.
          TemplateUM.drawFormula(g, "||\u2206x^{2}|| = 0.486 > \u03B5 = 0.05 , " +
              "||\u03B4_{2}x^{2}|| = 1.18 > \u03B5 = 0.05.", 60, 410,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          g.drawString("Переходим к шагу 11.", 50, 430);
          break;
        case 31:
          TemplateUM.drawFormula(g, "Получаем точку " +
              "x^{2} + t_{2}\u2206x^{2}:", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "Получаем точку " +
              "x^{2} + t^{*}", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, " x^{2} + t_{2}\u2206x^{2} = ( 3.752 - " +
              "0.475\u00B7t_{2}; 2.52 + 0.103\u00B7t_{2} )^{T}", 60, 410,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, " x^{2} + t^{*}", 60, 410, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, " x^{2} + t_{2}\u2206x^{2} = ( 3.752 - " +
              "0.475\u00B7t^{*}", 60, 410, TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, " x^{2} + t_{2}\u2206x^{2} = ( 3.752" +
              " - 0.475\u00B7t_{2}; 2.52 + 0.103\u00B7t^{*}", 60, 410,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          break;
        case 32:
          TemplateUM.drawFormula(g, "Определяем t_{2} из условия f(x^{2} + " +
              "t_{2}\u2206x^{2}) = min f(x^{2} + t_{2}\u2206x^{2}):", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "Определяем t^{*}", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "Определяем t_{2} из условия f(x^{2} + " +
              "t^{*}", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // Only the resulting t_{2} = 0.585 is shown for this line search.
          TemplateUM.drawFormula(g, "t_{2} = 0.585.", 60, 415,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "t^{*}", 60, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "t_{2}", 50 +
                  owner.getW("Определяем t2 из условия f(x2 + t2∆x2) = 4", g), 399,
              new Font("Dialog", Font.BOLD, 11),
              new Font("Dialog", Font.BOLD, 9));
          break;
        case 33:
          TemplateUM.drawFormula(g, "Вычисляем x^{3} = x^{2} + \u03B4x^{2}= " +
              "x^{2} + \u03B4_{1}x^{2} + \u03B4_{2}x^{2} = x^{2} + t_{2}\u2206x^{2} + " +
              "\u03B4_{2}x^{2}:", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "Вычисляем x^{3} = x^{2} + \u03B4x^{2}= " +
              "x^{2} + \u03B4_{1}x^{2} + \u03B4_{2}x^{2} = x^{2} + t^{*}", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // 3.752 - 0.585·0.475 - 0.23 ≈ 3.244 and 2.52 + 0.585·0.103 - 1.16 ≈ 1.42.
          TemplateUM.drawFormula(g, "x^{3} = (3.752; 2.52)^{T} + " +
              "0.585\u00B7(-0.475; 0.103)^{T} + (-0.23; -1.16)^{T} =", 60, 410,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "= (3.244; 1.42)^{T}", 60, 430,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          g.drawString("Полагаем k = 3, переходим к шагу 3.", 50, 450);
          break;
        case 34:
          g.drawString("Проверяем условие k \u2265 M:", 50, 390);
          // k = 3 reaches M = 3, so iteration stops; steps 35–37 check optimality at x^{3}.
          g.drawString("k = 3 = M.", 60, 410);
          g.drawString("Расчет закончен.", 50, 430);
          break;
        case 35:
          TemplateUM.drawFormula(g, "Переходим к вычислению \u03BB^{3} и " +
              "проверке необходимых и", 50, 390,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          g.drawString("достаточных условий минимума. Находим", 10, 410);
          // A_{3} = (1; 2·1.42) = (1; 2.84) and ∇f(x^{3}) = (-1.512; -7.16). 1/(1 + 2.84^2) =
          // 1/9.0656 ≈ 0.1103, and -0.1103·(-1.512 - 20.33) ≈ 2.41.
          TemplateUM.drawFormula(g, "\u03BB^{3} = - (A_{3}\u00B7A_{3}^{T})^{-1}\u00B7A_{3}\u00B7\u2207f(x^{3}) = -0.1103" +
              "\u00B7(1; 2.84)\u00B7(-1.512; -7.16)^{T} = 2.41", 60, 430,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          g.drawString("Выпишем необходимые условия экстремума с учетом " +
              "вида", 50, 450);
          TemplateUM.drawFormula(g, "функции Лагранжа L(x, \u03BB) = (x_{1} - " +
                  "4)^{2} + (x_{2} - 5)^{2} + \u03BB(x_{1} + x_{2}^{2} - " +
                  "4):", 10, 470, TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "2(x_{1} - 4) + \u03BB = 0,  2(x_{2} - 5)" +
              " + 2\u03BBx_{2} = 0,  x_{1} + x_{2}^{2} - 4 = 0", 60, 490,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          break;
        case 36:
          g.drawString("Будем считать, что необходимые условия " +
              "экстремума", 47, 390);
          g.drawString("выполнены, если абсолютная величина невязки" +
              " любого из этих", 10, 410);
          TemplateUM.drawFormula(g, "равенств не превышает 1,3. В результате подстановки " +
              "x^{3} и \u03BB^{3}", 10, 430, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          g.drawString("получаем:", 10, 450);
          // Residuals of the three Lagrange conditions at x^{3} with λ = 2.41 are 0.898, -0.316
          // and 1.2604, all within the 1.3 tolerance stated just above.
          g.drawString("2(3.244 - 4) + 2.41 = 0.898,  2(1.42 - 5) + " +
              "2\u00B72.41\u00B71.42 = -0.316,", 10 + owner.getW("получаем ", g) + 10, 450);
          TemplateUM.drawFormula(g, "3.244 + 1.42^{2} - 4 = 1.2604", 10 +
              owner.getW("получаем ", g) + 10, 470, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          g.drawString("Отсюда следует, что необходимые условия " +
              "выполняются.", 47, 490);
          break;
        case 37:
          g.drawString("Проверим достаточные условия экстремума. Получаем",
              50, 390);
          TemplateUM.drawFormula(g, "d^{2}L : d^{2}L = 2dx_{1}^{2} +" +
              " 2(1+\u03BB)dx_{2}^{2} = 2dx_{1}^{2} + 6.82dx_{2}^{2}", 60, 410,
              TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          // The constraint differential gives dx1 = -2.84·dx2. Substituting gives 2·2.84^2 + 2(1 +
          // 2.41) = 16.13 + 6.82 ≈ 22.95 times dx2^2, which is positive.
          TemplateUM.drawFormula(g, "Дополнительное условие dx_{1}+ 2x_{2}dx_{2}" +
              " =0.Отсюда d^{2}L = 22.9512dx_{2}^{2}>0.", 10, 430, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
          TemplateUM.drawFormula(g, "Получим, что  x* = x^{3} = ( 3.244; 1.42 )" +
              "^{T} есть найденное", 50, 450, TemplateUM.FontSolution,
              TemplateUM.FontIndSolution);
          g.drawString("приближение к точке минимума.", 10, 470);
          break;
      }
      //окончание всех пояснений относительно решения задачи
    }
    ////конец метода paintComponent
    //рисование графика и координатных осей
    private void DrawPicture(Graphics g) {
      double dx;
      double x;
      int i;
      // The cast allows stroke widths, dashes and Line2D shapes. Strokes set here stay on g until
      // the width-1 stroke set near the end of this method.
      Graphics2D g2d = (Graphics2D) g;
      LevelLinesPGNR.setGraphics(g);
      g.setColor(Color.white);
      // Only the plot rectangle is cleared. The axes, curve and vectors may run past it, and the
      // background fills at the end cover those overruns.
      g.fillRect(2, 105, 280, 245); //очистка площадки рисования
      g.setColor(TemplateUM.ColorXY);
      //рисование координатных осей
      g.drawLine(2, Ygra(0), 282, Ygra(0));
      // Both axes pass through the screen image of 0; if a pan moves 0 out of the window, they
      // land outside the rectangle and the closing fills hide them.
      g.drawLine(Xgra(0), 355, Xgra(0), 105);
      Arrow(2, Ygra(0), 282, Ygra(0), g);
      Arrow(Xgra(0), 340, Xgra(0), 105, g);
      TemplateUM.drawFormula(g, "x_{2}", 15, 117, TemplateUM.FontXY, new Font("Dialog", Font.BOLD, 8));
      TemplateUM.drawFormula(g, "x_{1}", 268, 280, TemplateUM.FontXY, new Font("Dialog", Font.BOLD, 8));
      g.setFont(TemplateUM.FontXY);
      // рисование штрихов
      for (i = -50; i <= 50; i++) {
        // Ticks for the integers -50..50, except 0, appear only inside x 3..279 and y 121..329, so
        // labels keep clear of the frame. With the start window this gives x ticks 1 to 7 and y
        // ticks -1 to 5.
        if (i != 0) {
          if (Xgra(i) < 280 && Xgra(i) > 2) {
            g.drawLine(Xgra(i), Ygra(0) - 2, Xgra(i), Ygra(0) + 2);
            g.drawString("".concat(String.valueOf(String.valueOf(i))), Xgra(i) - 5, Ygra(0) + 15);
          }
          if (Ygra(i) > 120 && Ygra(i) < 330) {
            g.drawLine(Xgra(0) - 2, Ygra(i), Xgra(0) + 2, Ygra(i));
            g.drawString("".concat(String.valueOf(String.valueOf(i))), Xgra(0) - 15, Ygra(i) + 5);
          }
        }
      }
      //рисование функции ограничения
      g.setColor(Color.magenta);
      // From step 2 the constraint curve x1 = 4 - x2^2 is drawn as a polyline: the loop variable
      // is x2, and each point's screen x is Xgra(4 - x^2). A segment is drawn only when both ends
      // are left of the window's right edge and its upper end is above the bottom edge.
      if (owner.STEP > 1) {
        dx = 0.01;
        // 0.01 steps from -20.95 to 20.3 give about 4125 segments per paint.
        for (x = -20.95; x <= 20.3; x += dx) {
          if (Xgra(4 - x * x) < Xgra(owner.xmax) && Xgra(4 - (x + dx) * (x + dx)) < Xgra(owner.xmax) &&
              Ygra(x + dx) < Ygra(owner.ymin))
            g.drawLine(Xgra(4 - x * x), Ygra(x), Xgra(4 - (x + dx) * (x + dx)), Ygra(x + dx));
        }
      }
      //Отрисовка линий уровня
      LevelLinesPGNR.init(owner.Ixmin, owner.Iymin, owner.Ixmax - owner.Ixmin, owner.Iymax - owner.Iymin,
          (owner.Ixmax - owner.Ixmin) / (owner.xmax - owner.xmin), Xgra(0), owner.Iymax - Ygra(0), new Color(0, 0, 150));
      // init runs again on every paint with the current window's values: the plot rectangle,
      // pixels per x unit (280/9 ≈ 31.1 at the start), the origin's screen x, and the origin's
      // height above the plot's bottom edge (350 - 288 = 62 at the start). The level lines
      // therefore follow zoom and pan.
      LevelLinesPGNR.drawLevelLine(2.5, 1.11);
      LevelLinesPGNR.drawLevelLine(3.0, 3.0);
      //вывод точки x0 и соответствующий вектор
      if (owner.STEP >= 2) {
        // Each point appears from the step that introduces it, bright red on that step and dark
        // red afterwards. The vectors below follow the same bright/dark rule with the two greens.
        if (owner.STEP == 2) g.setColor(TemplateUM.ColorRed);
        else g.setColor(TemplateUM.ColorDRed);
        TemplateUM.drawFormula(g, "x^{0}", Xgra(0.0) - 14, Ygra(0.0) + 14);
        g.fillOval(Xgra(0.0) - 2, Ygra(0.0) - 2, 4, 4);
        // δ2x^{0}, from (0; 0) to (4; 0), is shown from step 6 through step 13, with width 2 and
        // round caps.
        if (owner.STEP >= 6 && owner.STEP <= 13) {
          g2d.setStroke(new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
          if (owner.STEP == 6) g.setColor(owner.ColorGreen);
          else g.setColor(owner.ColorDGreen);
          g.drawLine(Xgra(0.0), Ygra(0.0), Xgra(4.0),
              Ygra(0.0));
          Arrow(Xgra(0.0), Ygra(0.0), Xgra(4.0),
              Ygra(0.0), g);
          TemplateUM.drawFormula(g, "\u03B4_{2}x^{0}", Xgra(2.0),
              Ygra(0.4));
          //вектор дельта_x_zero
          if (owner.STEP >= 9 && owner.STEP < 12) {
            // ∆x^{0} is shown on steps 9–11 only. Its line runs from x^{0} up to pixel row 0, the
            // fill of the strip above y 105 at the end trims it, and its arrowhead sits at (0;
            // 2.5).
            g2d.setStroke(new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            if (owner.STEP == 9) {
              g.setColor(owner.ColorGreen);
              g2d.setPaint(owner.ColorGreen);
            } else {
              g.setColor(owner.ColorDGreen);
              g2d.setPaint(owner.ColorDGreen);
            }
            // Runs to pixel row 0; only the part inside the plot survives the closing fills.
            g.drawLine(Xgra(0.0), Ygra(0.0), Xgra(0.0), 0);
            Arrow(Xgra(-0.01), Ygra(0.0), Xgra(-0.01), Ygra(2.5), g);
            TemplateUM.drawFormula(g, "\u2206x^{0}", Xgra(0.2), Ygra(2.0));
          }
          //вектор t0_дельта_x_zero
          if (owner.STEP >= 12) {
            // From step 12 the scaled step t0·∆x^{0} = 0.5·(0; 10) = (0; 5) is drawn; like
            // δ2x^{0}, it stays until step 13.
            if (owner.STEP == 12) {
              g.setColor(owner.ColorGreen);
              g2d.setPaint(owner.ColorGreen);
            } else {
              g.setColor(owner.ColorDGreen);
              g2d.setPaint(owner.ColorDGreen);
            }
            g2d.setStroke(new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g.drawLine(Xgra(0.0), Ygra(0.0), Xgra(0.0), Ygra(5.0));
            Arrow(Xgra(-0.01), Ygra(0.0), Xgra(-0.01), Ygra(5.0), g);
            TemplateUM.drawFormula(g, "t_{0}\u2206x^{0}", Xgra(0.3), Ygra(4.0));
          }
        }
        //дельта_x_first
        if (owner.STEP >= 13) {
          // A single-entry dash array {5} gives 5 px dashes with 5 px gaps.
          float[] dashes = {5};
          g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, dashes, 0));
          // On step 13 only, gray dashed lines from x^{1} to the two vector tips complete the
          // parallelogram of t0∆x^{0} and δ2x^{0}, and the resultant δx^{0} is drawn as a bright
          // arrow. The colour is then switched to bright red for the x^{1} label.
          if (owner.STEP == 13) {
            g.setColor(owner.ColorGreen);
            g2d.setPaint(Color.gray);
            g2d.draw(new Line2D.Double(Xgra(4.0), Ygra(5.0), Xgra(0.0), Ygra(5.0)));
            g2d.draw(new Line2D.Double(Xgra(4.0), Ygra(5.0), Xgra(4.0), Ygra(0.0)));
            g2d.setPaint(owner.ColorGreen);
            g2d.setStroke(new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            Arrow(Xgra(0.0), Ygra(0.0), Xgra(4.0), Ygra(5.0), g);
            TemplateUM.drawFormula(g, "\u03B4x^{0}", Xgra(2.0), Ygra(2.0));
            g.setColor(TemplateUM.ColorRed);
          } else g.setColor(TemplateUM.ColorDRed);
          TemplateUM.drawFormula(g, "x^{1}", Xgra(4.2), Ygra(4.8));
          g.fillOval(Xgra(4.0) - 3, Ygra(5.0) - 3, 6, 6);

          // The segment from x^{0} to x^{1} is drawn on every step from 13 on. At step 13 the
          // stroke is still the solid width-2 one set above; later it is the dashed width-1
          // stroke, leaving a dashed trail.
          if (owner.STEP == 13) g2d.setColor(owner.ColorGreen);
          else g2d.setColor(owner.ColorDGreen);

          g2d.draw(new Line2D.Double(Xgra(0.0), Ygra(0.0),
              Xgra(4.0), Ygra(5.0)));
          g2d.setStroke(new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

          //вектор дельта_x_second
          if (owner.STEP >= 17 && owner.STEP < 22) {
            // δ2x^{1} runs from x^{1} = (4; 5) to x^{2} = (3.752; 2.52) on steps 17–21.
            if (owner.STEP == 17) g.setColor(owner.ColorGreen);
            else g.setColor(owner.ColorDGreen);

            g.drawLine(Xgra(3.752), Ygra(2.52), Xgra(4.0), Ygra(5.0));
            Arrow(Xgra(4.0), Ygra(5.0), Xgra(3.752), Ygra(2.52), g);
            TemplateUM.drawFormula(g, "\u03B4_{2}x^{1}", Xgra(4.0), Ygra(3));
            // ∆x^{1} is the zero vector, so on steps 20–21 it is shown as a dot at x^{1} with its
            // label.
            if (owner.STEP >= 20 && owner.STEP < 22) {
              if (owner.STEP == 20) g.setColor(owner.ColorGreen);
              else g.setColor(owner.ColorDGreen);
              g.fillOval(Xgra(4.0) - 2, Ygra(5.0) - 2, 4, 4);
              TemplateUM.drawFormula(g, "\u2206x^{1}", Xgra(3.0), Ygra(5.0) + 10);
            }
          }
          // The dashed stroke again, for the x^{1} to x^{2} trail; from step 22, x^{2} and that
          // trail stay on the plot.
          g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, dashes, 0));
          if (owner.STEP >= 22) {
            if (owner.STEP == 22) g.setColor(TemplateUM.ColorRed);
            else g.setColor(TemplateUM.ColorDRed);
            TemplateUM.drawFormula(g, "x^{2}", Xgra(3.952), Ygra(2.52));
            g.fillOval(Xgra(3.752) - 2, Ygra(2.52) - 2, 4, 4);
            if (owner.STEP == 22) g.setColor(owner.ColorGreen);
            else g.setColor(owner.ColorDGreen);
            g2d.draw(new Line2D.Double(Xgra(4.0), Ygra(5.0),
                Xgra(3.752), Ygra(2.52)));
          }
          g2d.setStroke(new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
          //дельта_x_third
          if (owner.STEP >= 26 && owner.STEP <= 33) {
            // δ2x^{2} = (-0.23; -1.16) from x^{2} ends at (3.522; 1.36) and is shown on steps
            // 26–33.
            if (owner.STEP == 26) g.setColor(owner.ColorGreen);
            else g.setColor(owner.ColorDGreen);

            g.drawLine(Xgra(3.752), Ygra(2.52), Xgra(3.522), Ygra(1.36));
            Arrow(Xgra(3.752), Ygra(2.52), Xgra(3.522), Ygra(1.36), g);
            TemplateUM.drawFormula(g, "\u03B4_{2}x^{2}", Xgra(3.752) + 5, Ygra(1.5));
            if (owner.STEP >= 29 && owner.STEP < 32) {
              if (owner.STEP == 29) g.setColor(owner.ColorGreen);
              else g.setColor(owner.ColorDGreen);
              // ∆x^{2} = (-0.475; 0.103) from x^{2} ends at (3.277; 2.623) and is shown on steps
              // 29–31.
              g.drawLine(Xgra(3.752), Ygra(2.52), Xgra(3.277), Ygra(2.623));
              Arrow(Xgra(3.752), Ygra(2.52), Xgra(3.277), Ygra(2.623), g);
              TemplateUM.drawFormula(g, "\u2206x^{2}", Xgra(3.0), Ygra(3));
            }
            if (owner.STEP >= 32) {
              if (owner.STEP == 32) g.setColor(owner.ColorGreen);
              else g.setColor(owner.ColorDGreen);
              // t2·∆x^{2} = 0.585·(-0.475; 0.103) ≈ (-0.278; 0.060) ends at (3.4741; 2.58) and is
              // shown on steps 32–33.
              g.drawLine(Xgra(3.752), Ygra(2.52), Xgra(3.4741), Ygra(2.58));
              Arrow(Xgra(3.752), Ygra(2.52), Xgra(3.4741), Ygra(2.58), g);
              TemplateUM.drawFormula(g, "t_{2}\u2206x^{2}", Xgra(3.0), Ygra(2.8));
            }
          }
          //x_star
          if (owner.STEP >= 33) {
            //дельта_x_star
            if (owner.STEP == 33) {
              // Step 33 draws gray dashed lines from the tips of t2∆x^{2} and δ2x^{2} to x^{3},
              // closing the parallelogram, and draws the resultant δx^{2} as a solid arrow. From
              // step 34 only a dashed trail from x^{2} to x^{3} remains.
              g.setColor(owner.ColorGreen);
              g2d.setPaint(Color.gray);
              g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND,
                  10, dashes, 0));
              g2d.draw(new Line2D.Double(Xgra(3.4741), Ygra(2.58),
                  Xgra(3.244), Ygra(1.42)));
              g2d.draw(new Line2D.Double(Xgra(3.522), Ygra(1.36),
                  Xgra(3.244), Ygra(1.42)));

              g2d.setPaint(owner.ColorGreen);
              g2d.setStroke(new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
              g2d.draw(new Line2D.Double(Xgra(3.752), Ygra(2.52),
                  Xgra(3.244), Ygra(1.42)));
              Arrow(Xgra(3.752), Ygra(2.52), Xgra(3.244), Ygra(1.42), g);
              TemplateUM.drawFormula(g, "\u03B4x^{2}", Xgra(3.0),
                  Ygra(2.0));
            } else {
              g2d.setPaint(owner.ColorDGreen);
              g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, dashes, 0));
              g2d.draw(new Line2D.Double(Xgra(3.752), Ygra(2.52),
                  Xgra(3.244), Ygra(1.42)));
            }
            //x*
            if (owner.STEP == 33) g.setColor(TemplateUM.ColorRed);
            else
              g.setColor(TemplateUM.ColorDRed);
            // x^{3} = (3.244; 1.42) keeps the label x^{3} through step 36; step 37 relabels it
            // x*=x^{3} with a larger dot.
            g.fillOval(Xgra(3.244) - 2, Ygra(1.42) - 2, 4, 4);
            if (owner.STEP != 37)
              TemplateUM.drawFormula(g, "x^{3}", Xgra(3.2), Ygra(1.12));
          } //конец x^3
          if (owner.STEP == 37) {
            g.setColor(TemplateUM.ColorRed);
            TemplateUM.drawFormula(g, "x*=x^{3}", Xgra(3.3), Ygra(1.12));
            g.fillOval(Xgra(3.244) - 3, Ygra(1.42) - 3, 6, 6);
            g.setFont(owner.FontMid);
          }
        }
      }
      //стирание прошлого текста с графика
      g.setColor(Color.white);
      // White strips are cleared under the two plot labels so that curves and level lines do not
      // cross the text. From step 33 the constraint label shortens to 'g(x) = 0', and only a 50 px
      // strip at x 215 is cleared.
      if (owner.STEP < 33) g.fillRect(135, 315, 125, 20);
      else g.fillRect(215, 315, 50, 20);
      g.fillRect(45, 105, 145, 20);

      g.setColor(Color.magenta);
      if (owner.STEP > 1)
        if (owner.STEP < 33)
          TemplateUM.drawFormula(g, "g(x) = x_{1} + x_{2}^{2} -4 = 0",
              130, 333);
        else TemplateUM.drawFormula(g, "g(x) = 0", 210, 333);
      g.setColor(new Color(0, 0, 150)); //первоначальный цвет
      // The label uses the same dark blue that the level lines are given.
      TemplateUM.drawFormula(g, "f(x) = " + "(x_{1} - 4)^{2} + (x_{2} - 5)^{2}", 48, 120);
      //обычные линии
      g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
      //закрашивание прямоугольников
      g.setColor(TemplateUM.ColorFon);
      // These fills repaint the background around the plot rectangle and cover the overrun of the
      // curve, vectors, ticks and axes beyond it. paintComponent then draws its white boxes over
      // the right-hand part.
      g.fillRect(0, 0, 2, 510);
      g.fillRect(0, 0, 535, 105);
      g.fillRect(282, 105, 253, 400);
      g.fillRect(0, 350, 280, 170);
      g.setColor(new Color(157, 187, 255));
      // The frame is drawn after the fills so that none of them covers its edges.
      g.drawRect(2, 105, 280, 245);
    }

    //вывод значения шага и вложенного текста
    private void DrawStep(int stepNo, int part, int x, int y, Graphics g) {
      String text;
      Font oldFont;
      // The label reads part.stepNo., for example part 1 and step 13 give '1.13.'.
      text = part + "." + stepNo + ".";
      oldFont = g.getFont();
      g.setFont(TemplateUM.FontStep);
      g.setColor(TemplateUM.ColorStep);
      // A two-digit number starts 7 px further left, so its wider label ends close to where a
      // one-digit label would.
      if (stepNo < 10) {
        g.drawString(text, x, y);
      } else {
        g.drawString(text, x - 7, y);
      }
      // Only the font is restored; the colour stays ColorStep until the caller sets another.
      g.setFont(oldFont);
    }

    //масштабирование по оси Х
    private int Xgra(double x) {
      // Linear map from world x to pixel column: Ixmin + (x - xmin)·280/(xmax - xmin). With the
      // start window that is 280/9 ≈ 31.1 px per unit, so Xgra(0) = 33 and Xgra(4) = 2 + 155.6 →
      // 157.
      double xx = owner.Ixmin + (x - owner.xmin) * (owner.Ixmax - owner.Ixmin) / (owner.xmax - owner.xmin);
      // Results past ±30000 are clamped before the int cast, keeping pixel values bounded when a
      // point lies far outside a small window. The parameter x is reused to hold the result.
      if (xx > 30000) x = 30000;
      else if (xx < -30000) x = -30000;
      else x = (int) xx;
      return (int) x;
    }

    //масштабирование по оси У
    private int Ygra(double y) {
      // The same map for y, measured up from Iymax so that larger y is higher on screen: 350 - (y
      // - ymin)·245/(ymax - ymin). With the start window: 30.625 px per unit, Ygra(0) = 350 -
      // 61.25 → 288, and Ygra(5) = 350 - 214.4 → 135.
      double yy = owner.Iymax - (y - owner.ymin) * (owner.Iymax - owner.Iymin) / (owner.ymax - owner.ymin);
      if (yy > 30000) y = 30000;
      else if (yy < -30000) y = -30000;
      else y = (int) yy;
      return (int) y;
    }

    //рисование стрелки
    private void Arrow(int Xn, int Yn, int Xk, int Yk, Graphics g) {
      int Iarr, Jarr, Karr, Larr;
      int plusX, plusY;
      // Draws only the two barbs of an arrowhead at (Xk, Yk), each 30° off the line. Callers draw
      // the shaft themselves, and (Xn, Yn) only sets the direction.
      double arrowAng = Math.PI / 6;
      double arrowLen = 4;
      double minusAng = arrowAng;
      double plusAng = arrowAng;
      // Absolute differences keep lineAng within 0..π/2. The quadrant comes back through plusX and
      // plusY, whose signs point from the tip toward the start.
      double lineAng = Math.atan2(Math.abs(Yk - Yn), Math.abs(Xk - Xn));
      Iarr = Xk;
      Jarr = Yk;
      // Equal coordinates go to the else branches; for example a level arrow pointing right (Yn ==
      // Yk) gets plusX = -1 and plusY = 1.
      if (Xn < Xk) {
        if (Yn < Yk) {
          plusX = -1;
          plusY = -1;
        } else {
          plusX = -1;
          plusY = 1;
        }
      } else {
        if (Yn < Yk) {
          plusX = 1;
          plusY = -1;
        } else {
          plusX = 1;
          plusY = 1;
        }
      }
      // Steps back 4 px along the line to the barb base; from here on Xk and Yk hold scratch
      // values.
      Xk = (int) Math.round(Iarr + plusX * arrowLen * Math.cos(lineAng));
      Yk = (int) Math.round(Jarr + plusY * arrowLen * Math.sin(lineAng));
      // Each barb ends 5 px past the base, at lineAng - 30° and lineAng + 30°. For a level arrow
      // to (100, 50) the base is (96, 50) and the barbs end at (round(91.67), round(47.5)) = (92,
      // 48) and (92, 53).
      Karr = (int) Math.round(Xk + plusX * (arrowLen + 1) * Math.cos(lineAng - minusAng));
      Larr = (int) Math.round(Yk + plusY * (arrowLen + 1) * Math.sin(lineAng - minusAng));
      Xk = (int) Math.round(Xk + plusX * (arrowLen + 1) * Math.cos(lineAng + plusAng));
      Yk = (int) Math.round(Yk + plusY * (arrowLen + 1) * Math.sin(lineAng + plusAng));
      // Both barbs meet at the tip (Iarr, Jarr), which holds the original Xk, Yk.
      g.drawLine(Karr, Larr, Iarr, Jarr);
      g.drawLine(Xk, Yk, Iarr, Jarr);
    }

    //рисование стрелки-указателя у формулы
    private void paintArrow(int x, int y, Graphics g) {
      // Draws a small diagonal pointer: two adjacent lines from (x + 246, y - 16) to (x + 265, y +
      // 3), plus short horizontal and vertical strokes forming a solid-looking head at (x + 265, y
      // + 4). Every caller passes x = 38, which puts the head at x 303, inside the white formula
      // box that starts at 300 and left of the formulas at 310.
      g.drawLine(246 + x, 101 + y - 120 + 3, 265 + x, 120 + y - 120 + 3);
      g.drawLine(246 + x, 102 + y - 120 + 3, 265 + x, 121 + y - 120 + 3);
      g.drawLine(256 + x, 121 + y - 120 + 3, 265 + x, 121 + y - 120 + 3);
      g.drawLine(258 + x, 120 + y - 120 + 3, 265 + x, 120 + y - 120 + 3);
      g.drawLine(260 + x, 119 + y - 120 + 3, 265 + x, 119 + y - 120 + 3);
      g.drawLine(265 + x, 111 + y - 120 + 3, 265 + x, 121 + y - 120 + 3);
      g.drawLine(264 + x, 113 + y - 120 + 3, 264 + x, 121 + y - 120 + 3);
      g.drawLine(263 + x, 116 + y - 120 + 3, 263 + x, 121 + y - 120 + 3);
    }
  } // конец класса GrPnl
}
