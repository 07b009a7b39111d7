/*
 * Displays, as its drawn title states, the algorithm of the gradient projection method for
 * problems with equality constraints, one button click at a time. A numbered text description is
 * drawn on the left and a matching flowchart on the right, both painted by the nested panel. The
 * shared state is the applet's step counter, which runs from 0 to 23. The three buttons change it
 * and call repaint, and the panel reads it on every paint. Painting uses a switch that enters at
 * the current step and falls through every lower case down to 0, so each step redraws everything
 * shown before it and highlights only its own part. Colors, fonts and formula rendering come from
 * TemplateUM.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Название: Алгоритм метода проекции градиента
 * в задаче с ограничениями типа равенств
 * Назначение: Демонстрация метода проекции градиента для решения
 * задачи с ограничениями типа равенств
 */

public class AlgMetPrGrRav extends JApplet {
  /**
   * Chooses where getParameter looks for values: JVM system properties when true, applet
   * parameters when false.
   */
  boolean isStandalone = false;
  /**
   * The drawing panel receives this applet so that its paintComponent can read step, tab and
   * font12 each time it paints.
   */
  Panel_paint pnlForm = new Panel_paint(this);
  JButton btnNext = new JButton("==>"),
          btnNew = new JButton("Обновить"),
          btnPrev = new JButton("<==");
  Font font12 = new Font("Dialog", Font.BOLD, 12);
  /**
   * step is the current stage of the walkthrough, kept between 0 and 23 by the button handlers.
   * tab is the x offset, in pixels, at which most left-column text starts.
   */
  int step = 0, r, tab = 30;
  /**
   * Returns the named value, or def when none is found. In applet mode getParameter(key) is called
   * twice: once for the null test and once for the result.
   */
  public String getParameter(String key, String def)
  {return isStandalone ? System.getProperty(key, def) :
          (getParameter(key) != null ? getParameter(key) : def);
  }
  /**
   * With a null layout, each component is placed only by its setBounds rectangle, so every
   * coordinate below is an absolute pixel position in the content pane.
   */
  public void init() {getContentPane().setLayout(null);
    getContentPane().setBackground(TemplateUM.ColorFon);

    pnlForm.setLayout(null);
    pnlForm.setBackground(TemplateUM.ColorFon);
    // The panel is 700 by 544 and so also covers the button row at y 508. This makes the order in
    // which init adds components decide which of them is painted on top.
    pnlForm.setBounds(new Rectangle(0, 0, 700, 544));

    btnPrev.setBackground(new Color(220, 230, 255));
    btnPrev.setFont(new Font("Dialog", Font.BOLD, 14));
    btnPrev.setForeground(new Color(0, 0, 60));
    btnPrev.setBounds(new Rectangle(185, 508, 100, 23));
    // Step starts at 0, so there is nothing to go back to until the forward button has been
    // pressed.
    btnPrev.setEnabled(false);
    btnPrev.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // The step > 0 test keeps step from going negative. Any decrease re-enables the forward
        // button, because a later step can now be reached again.
        if (step > 0) {
          step--;
          btnNext.setEnabled(true);
        }
        // Reaching step 0 disables the back button. For example, a click at step 1 sets step to 0
        // and turns the button off.
        if (step == 0) btnPrev.setEnabled(false);
        repaint();
      }
    });

    TemplateUM.setColor(btnNew);
    btnNew.setText("Обновить");
    btnNew.setBounds(new Rectangle(300, 508, 100, 23));
    // Returns the walkthrough to its initial view. At step 0 only the start block is drawn, so
    // back is disabled and forward is enabled.
    btnNew.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnPrev.setEnabled(false);
        btnNext.setEnabled(true);
        step = 0;
        repaint();
      }
    });

    TemplateUM.setColor(btnNext);
    btnNext.setFont(TemplateUM.FontBtnStr);
    btnNext.setText("==>");
    btnNext.setBounds(new Rectangle(415, 508, 100, 23));
    btnNext.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Advances by one up to the last step, 23. The else branch covers a press at step 23,
        // which only disables the button and leaves step unchanged.
        if (step < 23) {
          step++;
          btnPrev.setEnabled(true);
        } else btnNext.setEnabled(false);
        // Disables the forward button as soon as step reaches 23. For example, going from 22 to 23
        // turns it off, so no step beyond 23 can be requested.
        if (step == 23) btnNext.setEnabled(false);
        repaint();
      }
    });
    // The buttons are added before the panel. Swing paints children with lower indexes on top, so
    // the buttons stay visible over the panel that overlaps them.
    this.getContentPane().add(btnNew, null);
    this.getContentPane().add(btnNext, null);
    this.getContentPane().add(btnPrev, null);
    this.getContentPane().add(pnlForm);
  }

  /**
   * Paints the whole slide. It keeps no state of its own besides the applet reference and derives
   * everything from applet.step on each paint.
   */
  static class Panel_paint extends JPanel {
    private final AlgMetPrGrRav applet;
    Panel_paint(AlgMetPrGrRav applet) {
      this.applet = applet;
    }

    /**
     * Draws the rhombus as four lines starting from the top vertex. For a top at (x,y), the side
     * vertices are at (x−a, y+b) and (x+a, y+b), and the bottom is at (x, y+2b). For example, a
     * top at (555,137) with b 15 puts the side vertices at y 152, which is where the flowchart
     * attaches its + and − branches.
     */
    public void romb(Graphics g, int x, int y, int a, int b) {
  /*Нарисовать ромб*/
      /*Graphics g - графический контекст
            x,y – верхняя вершина ромба
            a – половина горизонтальной диагонали
            b - половина вертикальной диагонали*/
      g.drawLine(x, y, x - a, y + b);
      g.drawLine(x - a, y + b, x, y + 2 * b);
      g.drawLine(x, y + 2 * b, x + a, y + b);
      g.drawLine(x + a, y + b, x, y);
    }

    /**
     * Besides measuring, this switches g to font12 as a side effect. Every call inside
     * paintComponent therefore also resets the current font. Labels are mostly measured in plain
     * form without the ^{} and _{} markup passed to drawFormula.
     */
    public int strW(String str, Graphics g) {
  /*Вычислить длину строки*/
    /* str - строка
    g - графический контекст*/
      g.setFont(applet.font12);
      return g.getFontMetrics().stringWidth(str);
    }

    /**
     * Draws only the two barbs, each 10 px back from the tip and 2 px to one side. The shaft is
     * drawn separately by the caller with drawLine. Any napr value other than 0, 1 or 2 draws
     * nothing.
     */
    public void strelka(Graphics g, int x, int y, int napr) {
  /*Нарисовать стрелку*/
    /*Graphics g - графический контекст
            x,y - координаты острия стрелки
            int napr - 0 - влево, 1 - вниз, 2 - вправо*/
      if (napr == 0) {
        g.drawLine(x, y, x + 10, y - 2);
        g.drawLine(x, y, x + 10, y + 2);
      }
      if (napr == 1) {
        g.drawLine(x - 2, y - 10, x, y);
        g.drawLine(x + 2, y - 10, x, y);
      }
      if (napr == 2) {
        g.drawLine(x, y, x - 10, y - 2);
        g.drawLine(x, y, x - 10, y + 2);
      }
    }

    /**
     * Draws a 7 px cross centered 6 px to the left or right of x and 6 px above y. The flowchart
     * always passes fl 1, which places the sign to the right of a rhombus vertex.
     */
    public void plus(Graphics g, int x, int y, int fl) {
  /*Нарисовать +*/
   /*Graphics g - графический контекст
    x,y - точка, над которой рисуется знак
    int fl - 0 - знак слева от точки, иначе справа*/
      if (fl == 0) {
        g.drawLine(x - 9, y - 6, x - 3, y - 6);
        g.drawLine(x - 6, y - 9, x - 6, y - 3);
      } else {
        g.drawLine(x + 3, y - 6, x + 9, y - 6);
        g.drawLine(x + 6, y - 9, x + 6, y - 3);
      }
    }

    /**
     * The flag works the other way round from plus: fl 1 puts the dash 3–9 px left of x, and any
     * other value puts it 3–9 px right of x.
     */
    public void minus(Graphics g, int x, int y, int fl) {
  /*Нарисовать -*/
   /*Graphics g - графический контекст
    x,y - точка, над которой рисуется знак
    int fl - 1 - знак слева от точки, иначе справа*/
      if (fl == 1) g.drawLine(x - 9, y - 6, x - 3, y - 6);
      else g.drawLine(x + 3, y - 6, x + 9, y - 6);
    }

    /**
     * The two white frames are the content areas: the left one (x 13–363) holds the numbered text
     * and the right one (x 376–690) holds the flowchart. Both are redrawn on every paint before
     * the step content.
     */
    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      g.setColor(Color.white);
      g.fillRect(13, 50, 350, 445);
      g.fillRect(376, 50, 314, 445);
      g.setColor(new Color(157, 187, 255));
      g.drawRect(13, 50, 350, 445);
      g.drawRect(376, 50, 314, 445);
      g.setColor(TemplateUM.ColorTitle);
      g.setFont(TemplateUM.FontTitle);
      g.drawString("Алгоритм метода проекции градиента", 215, 20);
      g.drawString("в задаче с ограничениями типа равенств", 205, 40);

      g.setColor(TemplateUM.ColorSolution);
      g.setFont(applet.font12);
      // i and j are both 18, a line pitch in pixels. Each text row is placed at a base value plus
      // multiples of them. For example, item 10's heading sits at 165 + 4·18 + 9·18 = 399.
      int i = 18, j = 18;
      // There is no break until case 0, so entering at case n runs cases n, n−1, …, 0. The applet
      // step is not the algorithm's item number: the 13 numbered items are revealed over 23 steps.
      // For example, item 1 is revealed over steps 1–3, and item 10 with its branches over steps
      // 14–18. Within each case, Color200_0_ marks the current text and red marks the current
      // flowchart part. Text and flowchart parts from earlier steps fall back to ColorSolution.
      switch (applet.step) {
        // At step 23 nothing is highlighted. This case only sets the normal color and falls into
        // case 22, whose step == 22 tests are then false.
        case 23:
          g.setColor(TemplateUM.ColorSolution);

        case 22:
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 22) g.setColor(TemplateUM.Color200_0_);
          // Continues item 13's line. The x offset is the width of that line's own text, so this
          // phrase follows it on the same row, 177 + 4·18 + 12·18 = 465. The next phrase goes on
          // the row below.
          TemplateUM.drawFormula(g, "Положить k=k+1 и",
                  35 + strW("Вычислить xk+1=xk+tk ∆xk+∂2xk. ", g),
                  177 + 4 * i + 12 * j);
          TemplateUM.drawFormula(g, "перейти к шагу 3.", 20,
                  177 + 5 * i + 12 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 22) g.setColor(Color.red);
          // The x expression is about 555 − w(k≥M)/2 − 13 + w(||∆xk||≤ε)/2 + 18 + 41 −
          // w(||δ2xk||≤ε)/2 − 13 − 11, which is 11 px left of the left vertex of the right-hand δ
          // rhombus. This right column carries the x^{k+1} box, and this link runs from its bottom
          // (456) to the k=k+1 box at 460.
          g.drawLine(555 - (strW("k≥M||δ2xk||≤ε", g) -
                          strW("||∆xk||≤ε", g)) / 2 - 13 + 18 +
                          41 - 13 - 11, 456,
                  555 - (strW("k≥M||δ2xk||≤ε", g) -
                          strW("||∆xk||≤ε", g)) / 2 - 13 + 18 +
                          41 - 13 - 11, 460);
          // The left edge reuses the base used for the ∆x^{k}=0 and x^{k+1} boxes minus 5, so all
          // three boxes line up in the same column.
          g.drawRect(555 - (strW("k≥M||δ2xk||≤ε∆x^{k}=0", g) -
                          strW("||∆xk||≤ε", g)) / 2 - 13 + 18 +
                          41 - 13 - 11 - 5, 460, strW("k = k + 1", g) + 10, 22);
          TemplateUM.drawFormula(g, "k = k + 1", 555 - (strW(
                          "k≥M||δ2xk||≤ε∆x^{k}=0",
                          g) - strW("||∆xk||≤ε", g)) / 2 - 13 + 18 +
                  41 - 13 - 11, 475);
          g.drawLine(555 - (strW("k≥M||δ2xk||≤ε", g)
                          - strW("||∆xk||≤ε", g)) / 2 - 13 +
                          18 + 41 - 13 - 11, 482,
                  555 - (strW("k≥M||δ2xk||≤ε", g) -
                          strW("||∆xk||≤ε", g)) / 2 - 13 +
                          18 + 41 - 13 - 11, 487);

          // The loop back starts here. From the bottom of the k=k+1 box it runs right at y 487 to
          // a point 10 px beyond the outer connector drawn by case 15. It then goes up to y 135
          // and left to the diagram center.
          g.drawLine(555 - (strW("k≥M||δ2xk||≤ε", g) -
                          strW("||∆xk||≤ε", g)) / 2 - 13 + 18 +
                          41 - 13 - 11, 487, 555 - (strW("k≥M", g) -
                          strW("||∆xk||≤ε||δ2xk||≤ε", g)) /
                          2 - 13 + 18 + 18 + 13 + 41 + 10, 487);

          g.drawLine(555 - (strW("k≥M", g) -
                          strW("||∆xk||≤ε||δ2xk||≤ε", g)) /
                          2 - 13 + 18 + 18 + 13 + 41 + 10,
                  487, 555 - (strW("k≥M", g) -
                          strW("||∆xk||≤ε||δ2xk||≤ε", g)) /
                          2 - 13 + 18 + 18 + 13 + 41 + 10, 135);
          g.drawLine(555, 135,
                  555 - (strW("k≥M", g) -
                          strW("||∆xk||≤ε||δ2xk||≤ε", g)) /
                          2 - 13 + 18 + 18 + 13 + 41 + 10, 135);
          // The arrow points left, with its tip at x 555 and y 135, just above the top of the k≥M
          // rhombus at 137. This matches the text's instruction to go back to step 3.
          strelka(g, 555, 135, 0);

        // Item 13 is drawn on row 465. In the flowchart, the x^{k+1} box at y 434 in the right
        // column is reached either from the ∆x^{k}=0 box above it or, through the path drawn
        // below, from the step-size box of case 20.
        case 21:
          g.setColor(TemplateUM.ColorTitle);
          TemplateUM.drawFormula(g, "13.", 17, 177 + 4 * i + 12 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 21) g.setColor(TemplateUM.Color200_0_);
          TemplateUM.drawFormula(g, "Вычислить " +
                          "x^{k+1}=x^{k}+t_{k} ∆x^{k}+δ_{2}x^{k}.", 35,
                  177 + 4 * i + 12 * j);
          TemplateUM.drawFormula(g, "Вычислить x^{k+1}=x^{k}+t^{*}", 35,
                  177 + 4 * i + 12 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 21) g.setColor(Color.red);
          // Joins the ∆x^{k}=0 box (bottom at 415) to the x^{k+1} box at 434. Case 17 draws its
          // own arrow for this link only while step < 21.
          g.drawLine(555 - (strW("k≥M||δ2xk||≤ε", g)
                          - strW("||∆xk||≤ε", g)) / 2 - 13 +
                          18 + 41 - 13 - 11, 416, 555 -
                          (strW("k≥M||δ2xk||≤ε", g) -
                                  strW("||∆xk||≤ε", g)) /
                                  2 - 13 + 18 + 41 - 13 -
                                  11, 434);

          g.drawRect(555 - (strW("k≥M||δ2xk||≤ε∆x^{k}=0", g) -
                  strW("||∆xk||≤ε", g)) / 2 - 13 + 18 + 41 -
                  13 - 11 - 5, 434, strW("xk+1=xk+tk ∆xk+δ2xk",
                  g) + 10, 22);
          TemplateUM.drawFormula(g, "x^{k+1}=x^{k}+t_{k} ∆x^{k"
                          + "}+δ_{2}x^{k}", 555 - (strW("k≥"
                          + "M||δ2xk||≤ε∆x^{k}=0", g) -
                          strW("||∆xk||≤ε", g)) / 2 - 13 +
                          18 + 41 - 13 - 11,
                  449);
          TemplateUM.drawFormula(g, "x^{k+1}=x^{k}+t^{*}",
                  555 - (strW("k≥M||δ2xk||≤ε∆x^{k}=0", g) -
                          strW("||∆xk||≤ε", g)) / 2 - 13 +
                          18 + 41 - 13 - 11, 449);

          // This is the second route into the x^{k+1} box. It starts at the bottom of the t box in
          // the left column (482) and runs across at y 487. It goes up at 15 px left of the
          // x^{k+1} box's edge to y 424, then right, ending in a right-pointing arrow at the right
          // column.
          g.drawLine(555 - strW("k≥M||∆xk||≤ε", g) / 2 - 13 -
                          18 - 41, 482, 555 -
                          strW("k≥M||∆xk||≤ε", g) / 2 - 13 -
                          18 - 41, 487);

          g.drawLine(555 - strW("k≥M||∆xk||≤ε", g) / 2 - 13 -
                          18 - 41, 487, 555 -
                          (strW("k≥M||δ2xk||≤ε∆x^{k}=0", g) -
                                  strW("||∆xk||≤ε", g)) / 2 - 13 +
                                  18 + 41 - 13 - 11 - 5 - 10, 487);

          g.drawLine(555 - (strW("k≥M||δ2xk||≤ε∆x^{k}=0", g) -
                          strW("||∆xk||≤ε", g)) / 2 - 13 +
                          18 + 41 - 13 - 11 - 5 - 10, 487,
                  555 - (strW("k≥M||δ2xk||≤ε∆x^{k}=0", g) -
                          strW("||∆xk||≤ε", g)) / 2 - 13 + 18 +
                          41 - 13 - 11 - 5 - 10, 424);
          g.drawLine(555 - (strW("k≥M||δ2xk||≤ε∆x^{k}=0", g) -
                          strW("||∆xk||≤ε", g)) / 2 - 13 +
                          18 + 41 - 13 - 11 - 5 - 10, 424,
                  555 - (strW("k≥M||δ2xk||≤ε", g) -
                          strW("||∆xk||≤ε", g)) / 2 - 13 +
                          18 + 41 - 13 - 11, 424);
          strelka(g, 555 - (strW("k≥M||δ2xk||≤ε", g) -
                          strW("||∆xk||≤ε", g)) / 2 - 13 + 18 +
                          41 - 13 - 11, 424, 2);
          g.setColor(TemplateUM.ColorSolution);

        // Item 12 is drawn on row 169 + 4·18 + 11·18 = 439. This row is free only once step
        // reaches 19, when the branch texts of item 10 stop being drawn.
        case 20:
          g.setColor(TemplateUM.ColorTitle);
          TemplateUM.drawFormula(g, "12.", 17, 169 + 4 * i + 11 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 20) g.setColor(TemplateUM.Color200_0_);
          TemplateUM.drawFormula(g, "Определить t_{k} из условия f(x^{k}" +
                  "+t_{k}∆x^{k})", 35, 169 + 4 * i + 11 * j);
          // These three lines draw a right-pointing arrow after 'f(xk+tk∆xk) ': a 9 px shaft 4 px
          // above the baseline and two 3 px barbs. The arrow is followed by ' min.', and then
          // t_{k} is drawn below it in smaller fonts.
          g.drawLine(35 + strW("Определить tk из условия f(xk+tk∆x"
                  + "k) ", g), 169 + 4 * i + 11 * j - 4, 35 + strW(
                  "Определить tk из условия f(xk+tk∆xk) ", g) + 9,
                  169 + 4 * i + 11 * j - 4);
          g.drawLine(35 + strW("Определить tk из условия f(xk+tk∆x"
                  + "k) ", g) + 9, 169 + 4 * i + 11 * j - 4,
                  35 + strW("Определить tk из условия f(xk+tk∆xk)"
                          + " ", g) + 9 - 3, 169 + 4 * i + 11 * j - 2);
          g.drawLine(35 + strW("Определить tk из условия f(xk+tk∆x"
                  + "k) ", g) + 9, 169 + 4 * i + 11 * j - 4,
                  35 + strW("Определить tk из условия f(xk+tk∆x"
                          + "k) ", g) + 9 - 3, 169 + 4 * i +
                  11 * j - 6);
          TemplateUM.drawFormula(g, " min.", 35 + strW("Определить tk "
                          + "из условия f(xk+tk∆xk) ", g) +
                          9, 169 + 4 * i + 11 * j);
          TemplateUM.drawFormula(g, "Определить t^{*}", 35,
                  169 + 4 * i + 11 * j);

          TemplateUM.drawFormula(g, "t_{k}", 39 + strW("Определить tk"
                          + " из условия f(xk+tk∆xk) ", g) + 9 +
                          3, 179 + 4 * i + 11 * j, new Font("Dialog"
                          , Font.BOLD, 11), new Font("Dialog"
                          , Font.BOLD, 9));

          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 20) g.setColor(Color.red);
          // Left column below the trial-point box, which ends at 456: a 4 px link and the t box
          // from 460 to 482. Its x is about 555 − w(k≥M)/2 − 13 − w(||∆xk||≤ε)/2 − 18 − 41, which
          // is the center of the left δ rhombus.
          g.drawLine(555 - strW("k≥M||∆xk||≤ε", g) / 2 - 13
                  -18-41, 456, 555-strW("k≥M||∆xk||≤ε", g)
                  /2-13-18-41, 460);
          g.drawRect(555 - strW("k≥M||∆xk||≤εtk", g)/2-13-
                  18 - 41 - 10, 460, strW("tk", g)+20, 22);
          TemplateUM.drawFormula(g, "t_{k}*", 555-strW(
                          "k≥M||∆xk||≤εtk", g)/2 -13 -
                          18 - 41, 475);

          g.setColor(TemplateUM.ColorSolution);

        // Item 11 is drawn on row 167 + 4·18 + 10·18 = 419. Its box at 434–456 in the left column
        // is the target of the arrows from cases 16 and 18.
        case 19:
          g.setColor(TemplateUM.ColorTitle);
          TemplateUM.drawFormula(g, "11.", 17, 167 + 4 * i + 10 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 19) g.setColor(TemplateUM.Color200_0_);
          TemplateUM.drawFormula(g, "Получить точку  x^{k} + t_{k} " +
                  "∆x^{k}.", applet.tab + 5, 167 + 4 * i + 10 * j);
          TemplateUM.drawFormula(g, "Получить точку  x^{k} + "
                  + "t^{*}", applet.tab + 5, 167 + 4 * i + 10 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 19) g.setColor(Color.red);
          // The single strW call measures both the column offset and the label. Halving it shifts
          // x left by half the label width as well, so the label comes out roughly centered on the
          // column.
          TemplateUM.drawFormula(g, "x^{k} + t_{k} ∆x^{k}",
                  555 - strW("k≥M||∆xk||≤εxk + tk ∆xk",
                          g) / 2 - 13 - 18 - 41, 449);
          TemplateUM.drawFormula(g, "x^{k} + t^{*}", 555 -
                  strW("k≥M||∆xk||≤εxk + tk ∆xk",
                          g) / 2 - 13 - 18 - 41, 449);
          g.drawRect(555 - strW("k≥M||∆xk||≤εxk + tk ∆xk",
                          g) / 2 - 13 - 18 - 41 - 5,
                  434, strW("xk + tk ∆xk", g) + 10, 22);
          g.setColor(TemplateUM.ColorSolution);

        case 18:
          if (applet.step == 18) g.setColor(TemplateUM.Color200_0_);
          // Each branch text of item 10 is shown only while that branch is being explained; this
          // one is shown until step 18. From step 19 on, items 11–13 take over the same rows.
          if (applet.step < 19) {
            TemplateUM.drawFormula(g, "г) Если ||∆x^{k}||>" +
                            "ε и ||δ_{2}x^{k}||>ε, перейти " +
                            "к шагу 11.", applet.tab + 5, 165 +
                            7 * i + 9 * j);
          }
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 18) g.setColor(Color.red);
          // From 11 px left of the left δ rhombus's left vertex (y 384), the path goes down to
          // 420, right to 6 px left of the column center, and down to an arrow into the box at
          // 434. Case 16 enters the same box 6 px right of center, so the two arrowheads do not
          // coincide.
          g.drawLine(555 - strW("k≥M||∆xk||≤ε||δ2xk||≤ε", g)
                  /2-13-18-41-13-11, 384, 555-strW("k≥M"+
                  "||∆xk||≤ε||δ2xk||≤ε", g)/2-13-18-41-13-11,
                  420);
          g.drawLine(555 - strW("k≥M||∆xk||≤ε||δ2xk||≤ε", g)/2
                  -13-18-41-13-11, 420, 555-strW("k≥"+
                  "M||∆xk||≤ε", g)/2 - 13 - 18 - 41 - 6,
                  420);
          g.drawLine(555-strW("k≥M||∆xk||≤ε", g)/2 - 13 - 18 -
                  41 - 6, 420, 555-strW("k≥M||∆xk||≤ε", g) /
                  2 - 13 - 18 - 41 - 6, 434);
          strelka(g, 555 - strW("k≥M||∆xk||≤ε", g) / 2 - 13 -
                  18 - 41 - 6, 434, 1);
          g.setColor(TemplateUM.ColorSolution);

        case 17:
          if (applet.step == 17) g.setColor(TemplateUM.Color200_0_);
          // Shown at steps 17 and 18 only, on rows 417 and 435. Case 15 stops writing to these
          // rows once step reaches 17.
          if (applet.step < 19) {
            TemplateUM.drawFormula(g, "в) Если ||∆x^{k}||≤ε и " +
                            "||δ_{2}x^{k}||>ε, то положить " +
                            "∆x^{k}=0 и",
                    applet.tab + 5, 165 + 5 * i + 9 * j);
            TemplateUM.drawFormula(g, "перейти к шагу 13;",
                    applet.tab + 5, 165 + 6 * i + 9 * j);
          }
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 17) g.setColor(Color.red);
          g.drawLine(555-(strW("k≥M||δ2xk||≤ε", g)-strW("||∆"+
                          "xk||≤ε", g))/2-13+18+41-13-11,
                  384, 555-(strW("k≥M||δ2xk||≤ε", g)-strW("||∆x"
                          + "k||≤ε", g))/2-13+18+41-13-11, 394);
          TemplateUM.drawFormula(g, "∆x^{k}=0", 555 - (strW(
                          "k≥M||δ2xk||≤ε∆x^{k}=0", g) - strW(
                          "||∆xk||≤ε", g)) / 2 - 13 + 18 +
                          41 - 13 - 11, 408);
          g.drawRect(555 - (strW("k≥M||δ2xk||≤ε∆x^{k}=0", g)
                          - strW("||∆xk||≤ε", g)) / 2 - 13 +
                          18 + 41 - 13 - 11 - 5, 394,
                  strW("∆xk=0", g) + 10, 21);
          // From step 21 on, case 21 draws the link from this box into the x^{k+1} box, so the
          // downward arrow is drawn here only before that.
          if (applet.step < 21) {
            g.drawLine(555 - (strW("k≥M||δ2xk||≤ε", g)
                            - strW("||∆xk||≤ε", g)) / 2 - 13 + 18
                            + 41 - 13 - 11, 415, 555 -
                            (strW("k≥M||δ2xk||≤ε", g) -
                            strW("||∆xk||≤ε", g)) / 2 - 13
                            + 18 + 41 - 13 - 11, 434);
            strelka(g, 555 - (strW("k≥M||δ2xk||≤ε", g)
                            - strW("||∆xk||≤ε", g)) / 2 -
                            13 + 18 + 41 - 13 - 11, 434, 1);
          }
          g.setColor(TemplateUM.ColorSolution);

        case 16:
          if (applet.step == 16) g.setColor(TemplateUM.Color200_0_);
          // The condition step < 17 within a case entered only when step ≥ 16 means this text
          // appears at step 16 alone, on rows 471 and 489.
          if (applet.step < 17) {
            TemplateUM.drawFormula(g, "б) Если ||∆x^{k}||>ε и " +
                            "||δ_{2}x^{k}||≤ε, то положить δ_"
                            + "{2}x^{k}=0 и",
                    applet.tab + 5, 165 + 8 * i + 9 * j);
            TemplateUM.drawFormula(g, "перейти к шагу 11;",
                    applet.tab + 5, 165 + 9 * i + 9 * j);
          }
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 16) g.setColor(Color.red);
          // The path runs from 11 px right of the left δ rhombus's right vertex down to the
          // δ2x^{k}=0 box (394–415). It then continues to y 419, goes left to 6 px right of the
          // column center, and ends in a downward arrow into item 11's box.
          g.drawLine(555 - (strW("k≥M||∆xk||≤ε", g) -
                          strW("||δ2xk||≤ε", g)) / 2 - 13 -
                          18 - 41 + 13 + 11, 384,
                  555 - (strW("k≥M||∆xk||≤ε", g) -
                          strW("||δ2xk||≤ε", g))/2-13-18-41+13+11,
                  394);
          TemplateUM.drawFormula(g, "δ_{2}x^{k}=0", 555 -
                  (strW("k≥M||∆xk||≤εδ2xk=0", g) - strW(
                          "||δ2xk||≤ε", g)) / 2 - 13 -
                          18 - 41 + 13 + 11, 408);
          g.drawRect(555 - (strW("k≥M||∆xk||≤εδ2xk=0",
                          g) - strW("||δ2xk||≤ε", g)) / 2 -
                          13 - 18 - 41 + 13 + 11 - 5,
                  394, strW("δ2xk=0", g) + 10, 21);
          g.drawLine(555 - (strW("k≥M||∆xk||≤ε", g) -
                          strW("||δ2xk||≤ε", g)) / 2 - 13 -
                          18 - 41 + 13 + 11, 415, 555 -
                          (strW("k≥M||∆xk||≤ε", g) -
                                  strW("||δ2xk||≤ε", g)) / 2 -
                                  13 - 18 - 41 + 13 + 11, 419);
          g.drawLine(555-(strW("k≥M||∆xk||≤ε", g) -
                          strW("||δ2xk||≤ε", g)) / 2 - 13-
                          18-41+13+11, 419, 555-strW("k≥M||"+
                          "∆xk||≤ε", g)/2 - 13 - 18 - 41+6,
                  419);
          g.drawLine(555-strW("k≥M||∆xk||≤ε", g)/2-13-18-41+6,
                  419,555-strW("k≥M||∆xk||≤ε", g)/2-13-18-41+6,
                  434);
          strelka(g, 555 - strW("k≥M||∆xk||≤ε", g) / 2 - 13 -
                  18 - 41 + 6, 434, 1);
          g.setColor(TemplateUM.ColorSolution);

        case 15:
          if (applet.step == 15) g.setColor(TemplateUM.Color200_0_);
          // Shown at steps 15 and 16, on rows 417, 435 and 453. At step 17, case 17 writes its own
          // text on the first two of these rows.
          if (applet.step < 17) {
            TemplateUM.drawFormula(g, "a) Если ||∆x^{k}||≤ε и " +
                            "||δ_{2}x^{k}||≤ε, то расчёт " +
                            "окончен.", applet.tab + 5, 165 + 5 * i + 9 * j);
            TemplateUM.drawFormula(g, "Перейти к вычислению " +
                            "λ^{k}= - (A_{k}A_{k}^{T})^{-1}" +
                            "A_{k}∇f(x^{k}) и",
                    applet.tab + 5, 165 + 6 * i + 9 * j);
            TemplateUM.drawFormula(g, "проверке достаточных условий" +
                    " минимума;", applet.tab + 5, 165 + 7 * i + 9 * j);
          }
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 15) g.setColor(Color.red);
          // This is the exit for the case where both norms are within ε. From the right δ
          // rhombus's right vertex it goes out 18 px, up to y 160, and left to the λk column.
          // There it meets the end branch drawn by case 6 with a left-pointing arrow.
          g.drawLine(555-(strW("k≥M", g)-strW("||∆x"+
                          "k||≤ε||δ2xk||≤ε", g))/2-13+18+41+13,
                  384, 555 - (strW("k≥M", g) - strW("||∆xk||"+
                          "≤ε||δ2xk||≤ε", g)) / 2 - 13 + 18 + 18 +
                          13 + 41, 384);
          g.drawLine(555 - (strW("k≥M", g) - strW("||∆xk||"+
                  "≤ε||δ2xk||≤ε", g)) / 2 - 13 + 18 + 18 + 13 +
                  41, 384, 555 - (strW("k≥M", g) - strW(
                  "||∆xk||≤ε||δ2xk||≤ε", g)) / 2 - 13 + 18 + 18 +
                  13 + 41, 160);
          g.drawLine(555 - (strW("k≥M", g) - strW("||∆xk||≤ε||δ"
                  + "2xk||≤ε", g)) / 2 - 13 + 18 + 18 + 13 + 41, 160,
                  555 + strW("k≥M", g) / 2 + 13 + 55, 160);
          strelka(g, 555 + strW("k≥M", g) / 2 + 13 + 55, 160, 0);
          g.setColor(TemplateUM.ColorSolution);

        case 14:
          g.setColor(TemplateUM.ColorTitle);
          TemplateUM.drawFormula(g, "10.", 17, 165 + 4 * i + 9 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 14) g.setColor(TemplateUM.Color200_0_);
          // The colon introduces the branch list a)–г) while that list is shown (step < 19). After
          // that, the line ends with a period.
          if (applet.step < 19) {
            TemplateUM.drawFormula(g, "Проверить выполнение условий" +
                            " ||∆x^{k}||≤ε и ||δ_{2}x^{k}||≤ε:",
                    applet.tab + 5, 165 + 4 * i + 9 * j);
          } else {
            TemplateUM.drawFormula(g, "Проверить выполнение условий" +
                            " ||∆x^{k}||≤ε и ||δ_{2}x^{k}||≤ε.",
                    applet.tab + 5, 165 + 4 * i + 9 * j);
          }
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 14) g.setColor(Color.red);
          // This is item 10's decision block. The ||∆x^{k}|| rhombus is centered at x 555 −
          // w(k≥M)/2 − 13 with its top at 337 and half-height 16, so its side vertices are at y
          // 353. Each side leads 41 px outward and down to a ||δ2x^{k}|| rhombus with its top at
          // 368 and side vertices at 384. This gives four exits: left − for both norms above ε
          // (case 18), left + for only ∆x above ε (case 16), right − for only δ above ε (case 17),
          // and right + for both within ε (case 15).
          g.drawLine(555 - strW("k≥M", g) / 2 - 13, 333,
                  555 - strW("k≥M", g) / 2 - 13, 337);
          TemplateUM.drawFormula(g, "||∆x^{k}||≤ε", 555 -
                  strW("k≥M||∆xk||≤ε", g) / 2 - 13, 357);

          romb(g, 555 - strW("k≥M", g) / 2 - 13, 337,
                  strW("||∆xk||≤ε", g) / 2 + 18, 16);

          g.drawLine(555 - strW("k≥M||∆xk||≤ε", g) / 2 - 13 -
                  18, 353, 555-strW("k≥M||∆xk||≤ε", g)/2-13
                  - 18 - 41, 353);
          minus(g, 555 - strW("k≥M||∆xk||≤ε", g) / 2 - 13 -
                  18, 353, 1);

          g.drawLine(555-strW("k≥M||∆xk||≤ε", g) / 2 - 13 -
                  18-41, 353, 555-strW("k≥M||∆xk||≤ε", g)/2 - 13
                  - 18 - 41, 368);
          TemplateUM.drawFormula(g, "||δ_{2}x" +
                  "^{k}||≤ε", 555 - strW("k≥M||"+
                  "∆xk||≤ε||δ2xk||≤ε", g) / 2 - 13 - 18 - 41,
                  388);

          romb(g, 555 - strW("k≥M||∆xk||≤ε", g) / 2 - 13 - 18 -
                  41, 368, strW("||δ2xk||≤ε", g)/2+13, 16);

          g.setColor(TemplateUM.ColorSolution);
          // Each exit stub turns red at step 14 and again at the step that explains that exit.
          // This left stub, for example, is red at steps 14 and 18.
          if (applet.step == 14 || applet.step == 18) g.setColor(Color.red);
          g.drawLine(555 - strW("k≥M||∆xk||≤ε||δ2xk||≤ε", g)
                  /2-13-18-41-13,384,555-strW("k≥M||∆xk||≤ε"+
                  "||δ2xk||≤ε", g)/2-13-18-41-13-11, 384);
          minus(g, 555 - strW("k≥M||∆xk||≤ε||δ2xk||≤ε", g) /
                  2 - 13 - 18 - 41 - 13, 384, 1);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 14 || applet.step == 16) g.setColor(Color.red);
          g.drawLine(555-(strW("k≥M||∆xk||≤ε", g)-strW("||δ2x"
                          + "k||≤ε", g)) / 2 - 13 - 18 - 41 + 13,384,
                  555 -(strW("k≥M||∆xk||≤ε", g) - strW("||δ2xk||"
                          + "≤ε", g)) / 2 - 13 - 18 - 41 + 13+11,384);
          plus(g, 555-(strW("k≥M||∆xk||≤ε", g)-strW("||δ2xk||≤ε",
                  g))/2-13-18-41+13, 384, 1);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 14) g.setColor(Color.red);
          g.drawLine(555-(strW("k≥M", g)-strW("||∆"+
                          "xk||≤ε", g))/2-13+18, 353,
                  555-(strW("k≥M", g) - strW("||∆x"+
                          "k||≤ε", g))/2-13+18+41, 353);
          plus(g, 555 - (strW("k≥M", g) - strW("||∆"+
                  "xk||≤ε", g)) / 2 - 13 + 18, 353, 1);
          g.drawLine(555-(strW("k≥M", g) - strW("||∆xk||≤ε", g))
                  /2-13+18+41, 353, 555-(strW("k≥M", g) -
                  strW("||∆xk||≤ε", g)) / 2 - 13 + 18+41,
                  368);
          TemplateUM.drawFormula(g, "||δ_{2}x^{k}||" +
                          "≤ε", 555 - (strW("k≥M||δ2xk||≤ε", g)
                          - strW("||∆xk||≤ε", g)) / 2 - 13 + 18+41,
                  388);
          romb(g, 555 - (strW("k≥M", g) - strW("||∆xk||"+
                  "≤ε", g)) / 2 - 13 + 18 + 41, 368, strW(
                  "||δ2xk||≤ε", g) / 2 + 13, 16);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 14 || applet.step == 17) g.setColor(Color.red);
          g.drawLine(555 - (strW("k≥M||δ2xk||≤ε", g)-strW("||∆x"
                  + "k||≤ε", g)) / 2 - 13 + 18 + 41-13,
                  384, 555 - (strW("k≥M||δ2xk||≤ε", g)-
                  strW("||∆xk||≤ε", g)) / 2 - 13 + 18 +
                  41 - 13 - 11, 384);
          minus(g, 555 - (strW("k≥M||δ2xk||≤ε", g) -
                  strW("||∆xk||≤ε", g)) / 2 - 13 + 18+41-13,
                  384, 1);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step > 13 && applet.step < 16) g.setColor(Color.red);
          // This exit's stub is drawn only at step 14, because from step 15 on case 15 draws a
          // longer line from the same vertex. The + sign stays red at steps 14 and 15.
          if (applet.step == 14) {
            g.drawLine(555 - (strW("k≥M", g) - strW("||∆xk||"+
                                    "≤ε||δ2xk||≤ε", g)) / 2 - 13 + 18+41+13, 384,
                    555 - (strW("k≥M", g) - strW("||∆xk||≤ε||δ"
                            + "2xk||≤ε", g)) / 2 - 13 + 18+11+13+41, 384);
          }
          plus(g, 555 - (strW("k≥M", g) - strW("||∆xk||"
                  + "≤ε||δ2xk||≤ε", g)) / 2 - 13 + 18 + 41
                  + 13, 384, 1);
          g.setColor(TemplateUM.ColorSolution);

        // Item 9, the projected direction ∆x^{k}, is drawn on row 163 + 4·18 + 8·18 = 379. Its
        // flowchart box spans y 311–333.
        case 13:
          g.setColor(TemplateUM.ColorTitle);
          TemplateUM.drawFormula(g, "9.", 17, 163 + 4 * i + 8 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 13) g.setColor(TemplateUM.Color200_0_);
          TemplateUM.drawFormula(g, "Вычислить " +
                  "∆x^{k}= - [E-A_{k}^{T}(A_{k}A_"
                  + "{k}^{T})^{-1}A_{k}]∇f(x^{k})." ,
                  applet.tab, 163 + 4 * i + 8 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 13) g.setColor(Color.red);
          g.drawLine(555 - strW("k≥M", g) / 2 - 13 - 55, 307,
                  555 - strW("k≥M", g) / 2 - 13 - 55, 311);
          TemplateUM.drawFormula(g, "∆x^{k}= - [E-A" +
                  "_{k}(A_{k}A_{k})^{-1}A_{k}]∇"
                  + "f(x^{k})",
                  555 - strW("k≥M∆xk= - [E-Ak(Ak"
                          + "Ak)-1Ak]∇f(xk)", g) / 2
                          - 13 - 55, 326);
          TemplateUM.drawFormula(g, "∆x^{k}= - [E-A^{"+
                  "T}", 555 - strW("k≥M∆xk= - [E-Ak(AkAk)"+
                  "-1Ak]∇f(xk)", g) / 2 - 13 - 55, 326);
          TemplateUM.drawFormula(g, "∆x^{k}= - [E-A_{k}" +
                  "(A_{k}A^{T}",
                  555 - strW("k≥M∆xk= - [E-Ak(AkAk)"+
                          "-1Ak]∇f(xk)", g) / 2 - 13 - 55, 326);
          g.drawRect(555 - strW("k≥M∆xk= - [E-Ak(AkAk)"
                          + "-1Ak]∇f(xk)", g) / 2 - 13 - 55 - 5,
                  311, strW("∆xk= - [E-Ak(AkAk)-1Ak]∇f(xk)",
                          g) + 10, 22);
          g.setColor(TemplateUM.ColorSolution);

        // Item 8 is drawn on row 161 + 4·18 + 7·18 = 359, and its box spans y 285–307.
        case 12:
          g.setColor(TemplateUM.ColorTitle);
          TemplateUM.drawFormula(g, "8.", 17, 161 + 4 * i + 7 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 12) g.setColor(TemplateUM.Color200_0_);
          TemplateUM.drawFormula(g, "Вычислить ∇f(x^{k}).",
                  applet.tab, 161 + 4 * i + 7 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 12) g.setColor(Color.red);
          g.drawLine(555 - strW("k≥M", g) / 2 - 13 - 55,
                  281, 555 - strW("k≥M", g) / 2 - 13 - 55,
                  285);
          TemplateUM.drawFormula(g, "∇f(x^{k})", 555 -
                  strW("k≥M∇f(xk)", g) / 2 - 13 - 55, 300);
          g.drawRect(555 - strW("k≥M∇f(xk)", g) / 2 -
                  13 - 55 - 10, 285, strW("∇f(xk)",
                  g) + 20, 22);
          g.setColor(TemplateUM.ColorSolution);

        // Item 7 is drawn on row 159 + 4·18 + 6·18 = 339, and its box spans y 259–281.
        case 11:
          g.setColor(TemplateUM.ColorTitle);
          TemplateUM.drawFormula(g, "7.", 17, 159 + 4 * i + 6 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 11) g.setColor(TemplateUM.Color200_0_);
          TemplateUM.drawFormula(g, "Вычислить || " +
                  "δ_{2}x^{k} ||.", applet.tab, 159 + 4 * i + 6 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 11) g.setColor(Color.red);
          g.drawLine(555 - strW("k≥M", g) / 2 - 13 - 55,
                  255, 555 - strW("k≥M", g) / 2 - 13 - 55,
                  259);
          TemplateUM.drawFormula(g, "|| δ_{2}x^{k} ||",
                  555 - strW("k≥M|| δ2xk ||", g) / 2 -
                  13 - 55, 274);
          g.drawRect(555 - strW("k≥M|| δ2xk ||", g) / 2 -
                  13 - 55 - 10, 259, strW("|| δ2xk ||", g)+
                  20, 22);
          g.setColor(TemplateUM.ColorSolution);

        // Item 6 is drawn on row 158 + 4·18 + 5·18 = 320, and its box spans y 233–255.
        case 10:
          g.setColor(TemplateUM.ColorTitle);
          TemplateUM.drawFormula(g, "6.", 17, 158 + 4 * i + 5 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 10) g.setColor(TemplateUM.Color200_0_);
          TemplateUM.drawFormula(g, "Вычислить δ_{2}x^{k}="+
                  "A_{k}^{T}(A_{k}A_{k}^{T})^{-1}τ_{k}." ,applet.tab,
                  158 + 4 * i + 5 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 10) g.setColor(Color.red);
          g.drawLine(555 - strW("k≥M", g) / 2 - 13 - 55,
                  229, 555 - strW("k≥M", g) / 2 - 13 - 55,
                  233);
          TemplateUM.drawFormula(g, "δ_{2}x^{k}=A_{k"+
                          "}^{T}(A_{k}A_{k}^{T})^{-"
                          + "1}τ_{k}",
                  555 - strW("k≥Mδ_{2}xk=A"+
                          "kT(AkAkT)-1τk", g) / 2
                          - 13 - 55, 248);

          g.drawRect(555 - strW("k≥Mδ_{2}xk=AkT(AkAkT)-1τk", g) /
                  2 - 13 - 55 - 10, 233, strW("δ_{2}xk=AkT"
                  + "(AkAkT)-1τk", g), 22);
          g.setColor(TemplateUM.ColorSolution);

        // Item 5 is drawn on row 156 + 4·18 + 4·18 = 300.
        case 9:
          g.setColor(TemplateUM.ColorTitle);
          TemplateUM.drawFormula(g, "5.", 17, 156 + 4 * i + 4 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 9) g.setColor(TemplateUM.Color200_0_);
          TemplateUM.drawFormula(g, "Вычислить τ_{k}= -" +
                  " (g_{1}(x^{k}),...,g_{m}(x^{k}))^{T}.",
                  applet.tab, 156 + 4 * i + 4 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 9) g.setColor(Color.red);
          // The main column sits at x 555 − w(k≥M)/2 − 13 − 55, which is 55 px left of the k≥M
          // rhombus's left vertex where case 7's branch comes down. The boxes of items 5–9 stack
          // in this column at 26 px intervals (207, 233, 259, 285, 311), each with a 4 px link
          // above it.
          g.drawLine(555 - strW("k≥M", g) / 2 - 13 - 55, 203,
                  555 - strW("k≥M", g) / 2 - 13 - 55, 207);
          TemplateUM.drawFormula(g, "τ_{k}= - (g_{1}" +
                  "(x^{k}),...,g_{m}(x^{k}))^{T}",
                  555 - strW("k≥Mτk= - (g1(xk)"+
                          ",...,gm(xk))^{T}", g) / 2
                          - 13 - 55, 222);
          g.drawRect(555 - strW("k≥Mτk= - (g1(xk)"+
                  ",...,gm(xk))^{T}", g) / 2 - 13
                  - 55 - 10, 207, strW("τk= - (g1(xk)"+
                          ",...,gm(xk))T", g) + 20, 22);
          g.setColor(TemplateUM.ColorSolution);

        // Item 4 is drawn on row 70 + 4·18 + 3·18 = 196 and writes A_k as a matrix of partial
        // derivatives evaluated at x = x^k. Only the corner entries are shown: ∂g1/∂x1, ∂g1/∂xn,
        // ∂gm/∂x1 and ∂gm/∂xn, with ellipses between them and brackets around them.
        case 8:
          g.setColor(TemplateUM.ColorTitle);
          TemplateUM.drawFormula(g, "4.", 17, 70 + 4 *i + 3*j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 8) g.setColor(TemplateUM.Color200_0_);
          TemplateUM.drawFormula(g, "Вычислить матрицу", applet.tab,
                  70 + 4 * i + 3 * j);

          TemplateUM.drawFormula(g, "A_{k} =", 50,
                  70 + 4 * i + 3 * j + 46);

          TemplateUM.drawFormula(g, ".", 230, 70 + 4 *
                  i + 3 * j + 46);

          // Two passes, with h 0 and 1, place the numerators and fraction bars of the first and
          // last column 80 px apart. The x1 denominators stay at x 90 and the xn ones at x 170,
          // while h moves the denominators down 40 px from the top row to the bottom row.
          for (int h = 0; h < 2; h++) {
            TemplateUM.drawFormula(g, "∂ g_{1}(x)", 90 + h * 80,
                    70 + 4 * i + 3 * j + 21);

            g.drawLine(90 + h * 80, 97 + 4 * i + 3 * j,
                    90 + h * 80 + strW("∂ g1(x)", g),
                    97 + 4 * i + 3 * j);
            TemplateUM.drawFormula(g, "∂ x_{1}",
                    90 + (strW("∂ g1(x)", g) / 2 - strW("∂ x1",
                            g) / 2), 70 + 4 * i + 3 * j + 41 +
                            40 * h);

            g.drawString("...", 90 + (strW("∂ g1(x)", g) / 2 -
                            strW("...", g) / 2) + h * 80,
                    70 + 4 * i + 3 * j + 49);

            TemplateUM.drawFormula(g, "∂ g_{m}(x)", 90 + h * 80,
                    70 + 4 * i + 3 * j + 61);

            g.drawLine(90 + h * 80, 70 + 4 * i + 3 * j + 69, 90 +
                    h * 80 + strW("∂ gm(x)", g), 70 + 4 * i + 3 * j +
                    69);

            TemplateUM.drawFormula(g, "∂ x_{n}",
                    170 + (strW("∂ gm(x)", g) / 2 - strW("∂ xn",
                            g) / 2), 40 * h + 70 + 4 * i + 3 * j + 41);
          }
          // Horizontal ellipses between the two columns at x 147, at offsets 31, 50 and 69 below
          // the row base 196. That puts one ellipsis on each entry row and one between the rows.
          for (int h = 0; h < 3; h++)
            g.drawString("...", 147, 101 + 4 * i + 3 * j + 19 * h);
          // The brackets have vertical sides at x 80 and 220 from y 217 to 267. Each end bends 5
          // px inward over 10 px, so the brackets span 207–277 around the entries.
          g.drawLine(80, 217, 80, 267);
          g.drawLine(220, 217, 220, 267);
          g.drawLine(80, 217, 85, 207);
          g.drawLine(80, 267, 85, 277);
          g.drawLine(220, 217, 215, 207);
          g.drawLine(220, 267, 215, 277);
          TemplateUM.drawFormula(g, "x = x^{k}", 225, 277);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 8) g.setColor(Color.red);
          // In the flowchart, A_k is abbreviated as ∂g_j/∂x_i. The x=x^{k} label sits 4 px right
          // of the bar rectangle drawn next, level with its bottom edge at y 199.
          TemplateUM.drawFormula(g, "x=x^{k}", 555-(strW(
                          "k≥M", g) / 2 - strW("Ak=", g) -
                          strW("  ∂gj  ", g) + strW(
                  "Ak=∂g_{j}x=xk", g) / 2) - 13 - 55 + 4,
                  199, new Font("Dialog", Font.BOLD, 11),
                  new Font("Dialog", Font.BOLD, 10));
          g.setFont(applet.font12);
          // This rectangle is as wide as '  ∂gj  ' and spans y 169–199. The white lines that
          // follow turn it into a pair of brackets.
          g.drawRect(555-(strW("k≥M", g)/2-
                          strW("Ak=", g)+strW("Ak"+
                          "=∂g_{j}x=xk", g)/2)-13-
                          55, 169, strW("  ∂gj  ", g),
                  30);
          // White is drawn over the top and bottom edges from 4 px inside each end. Only 4 px
          // corner ticks and the two sides remain.
          g.setColor(Color.white);
          g.drawLine(555-(strW("k≥M", g)/2-strW("Ak=",
                          g) + strW("Ak=∂g_{j}x=xk", g) /
                          2) - 13 - 55 + 4, 169, 555 -
                          (strW("k≥M", g) / 2 - strW("Ak=", g)
                                  - strW("  ∂gj  ", g) + strW(
                          "Ak=∂g_{j}x=xk", g) / 2) - 13 - 55 - 4,
                          169);
          g.drawLine(555-(strW("k≥M", g)/2-strW(
                          "Ak=", g)+strW("Ak=∂g_{j}"
                          + "x=xk", g)/2) - 13 - 55 + 4,
                  199, 555 - (strW("k≥M", g) / 2 -
                  strW("Ak=", g) - strW("  ∂gj  ",
                  g) + strW("Ak=∂g_{j}x=xk", g) / 2)
                  - 13 - 55 - 4, 199);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 8) g.setColor(Color.red);
          // The label, the fraction and the outer box are all placed from the same combined width.
          // As a result, the 166–203 box sits roughly centered on the main column.
          TemplateUM.drawFormula(g, "A_{k}=",
                  555-(strW("k≥M", g)/2+strW("Ak="+
                          "  ∂g_{j}  x=xk", g)/2)-13-55,
                  187);
          TemplateUM.drawFormula(g, "∂g_{j}", 555-(strW(
                  "k≥M", g)/2-strW("Ak=  ",g)+strW("Ak="
                  +"∂g_{j}x=xk", g)/2)-13-55, 179);
          TemplateUM.drawFormula(g, "∂x_{i}", 555-(strW(
                  "k≥M", g)/2-strW("Ak=  ",g)+strW("Ak="
                          +"∂g_{j}x=xk", g)/2)-13-55, 195);
          g.drawLine(555 - (strW("k≥M", g)/2-strW("Ak=  ",
                          g) + strW("Ak=∂g_{j}x=xk", g) / 2)
                          - 13 - 55, 184, 555 - (strW("k≥M",
                          g)/2-strW("Ak=  ∂xi", g)+strW("Ak="
                          + "∂g_{j}x=xk", g)/2) - 13 - 55,
                          184);
          g.drawRect(555-(strW("k≥M", g)/2+strW("Ak="+
                          "  ∂g_{j}  x=xk", g)/2)-13-55-10, 166,
                  strW("Ak=  ∂g_{j}  x=xk", g)+10,
                  37);
          g.setColor(TemplateUM.ColorSolution);

        // Minus branch of the k≥M test: from the rhombus's left vertex at y 152, the path goes 55
        // px left and down to 166, ending in an arrow into the A_k box at the top of the main
        // column.
        case 7:
          if (applet.step == 7) g.setColor(TemplateUM.Color200_0_);
          TemplateUM.drawFormula(g, "б) если неравенство не выпол" +
                  "нено, то перейти к шагу 4.", 30, 70 + 4 * i + 2 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 7) g.setColor(Color.red);
          g.drawLine(555 - strW("k≥M", g) / 2 - 13, 152, 555 -
                  strW("k≥M", g) / 2 - 13 - 55, 152);
          g.drawLine(555 - strW("k≥M", g) / 2 - 13 - 55, 152,
                  555 - strW("k≥M", g) / 2 - 13 - 55, 166);
          strelka(g, 555 - strW("k≥M", g) /
                  2 - 13 - 55, 166, 1);
          g.setColor(TemplateUM.ColorSolution);

        // Plus branch of the k≥M test: from the right vertex the path goes 55 px right and then
        // down to the λk box (167–192) and the rounded end block (197–217). Case 15 later joins
        // this vertical at y 160.
        case 6:
          if (applet.step == 6) g.setColor(TemplateUM.Color200_0_);
          TemplateUM.drawFormula(g, "a) если неравенство выполн" +
                  "ено, то расчёт окончен.",30,70+1*i+2*j);

          TemplateUM.drawFormula(g, "Вычислить λ_{k}, проверить "
                  + "необходимые и достаточные", 30, 70 + 2 * i + 2 * j);
          TemplateUM.drawFormula(g, "условия минимума и оценить "
                  + "результат;", 30, 70 + 3 * i + 2 * j);
          if (applet.step == 6) g.setColor(Color.red);
          // Drawn in red only at step 6. Otherwise it keeps the ColorSolution left by the end of
          // case 7, or by the reset after the text when case 6 is entered directly.
          g.drawLine(555 + strW("k≥M", g) / 2 + 13, 152,
                  555 + strW("k≥M", g) / 2 + 13 + 55, 152);
          g.drawLine(555 + strW("k≥M", g) / 2 + 13 + 55, 167,
                  555 + strW("k≥M", g) / 2 + 13 + 55, 152);
          TemplateUM.drawFormula(g, "λ_{k}",
                  555 + (strW("k≥M", g) / 2 - strW("λk", g) / 2)
                          + 13 + 55, 185);
          g.drawRect(555 + (strW("k≥M", g) / 2 - strW("λk", g) / 2)
                  + 13 + 55 - 10, 167, strW("λk", g) + 20, 25);
          g.drawLine(555 + strW("k≥M", g) / 2 + 13 + 55, 192,
                  555 + strW("k≥M", g) / 2 + 13 + 55, 197);
          g.drawRoundRect(555 + strW("k≥M", g) / 2 + 13 + 25,
                  197, 60, 20, 20, 20);
          TemplateUM.drawFormula(g, "конец", 555 + (strW("k"
                          + "≥M", g) / 2 - strW("конец", g)
                          / 2) + 13 + 55, 211);
          g.setColor(TemplateUM.ColorSolution);

        // Item 3 is drawn on row 70 + 2·18 = 106. Its k≥M rhombus is centered at x 555 with its
        // top at 137 and half-height 15, directly under the k=0 box that ends at 130.
        case 5:
          g.setColor(TemplateUM.ColorTitle);
          TemplateUM.drawFormula(g, "3.", 17, 70 + 0 * i + 2 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 5) g.setColor(TemplateUM.Color200_0_);
          TemplateUM.drawFormula(g, "Проверить выполнение условия " +
                  "k ≥ M:", applet.tab, 70 + 0 * i + 2 * j);
          if (applet.step == 5) g.setColor(Color.red);
          g.drawLine(555, 130, 555, 137);
          TemplateUM.drawFormula(g, "k≥M", 543, 157);

          romb(g, 555, 137, strW("k≥M", g) / 2 + 13, 15);
          // The + sign is red at steps 5 and 6. Its 15 px stub is drawn only at step 5, because
          // from step 6 on case 6 draws the full 55 px line from the same vertex.
          if (applet.step > 4 && applet.step < 7) g.setColor(Color.red);
          if (applet.step==5) g.drawLine(555+strW("k≥M", g) / 2 + 13, 152,
                   555 + strW("k≥M", g) / 2 + 13 + 15, 152);
          plus(g, 555 + strW("k≥M", g) / 2 + 13, 152, 1);
          g.setColor(TemplateUM.ColorSolution);
          // The − sign is red at steps 5 and 7. Its 15 px stub is drawn at steps 5 and 6, until
          // case 7 draws the full branch.
          if (applet.step == 5 || applet.step == 7) g.setColor(Color.red);
          if (applet.step > 4 && applet.step < 7) g.drawLine(555 - strW("k≥M", g)/2
                  - 13, 152, 555 - strW("k≥M", g) / 2 - 13 - 15, 152);
          minus(g, 555 - strW("k≥M", g) / 2 - 13, 152, 1);
          g.setColor(TemplateUM.ColorSolution);

        // Item 2 is drawn on row 88. The k=0 box spans y 110–130, starting at 545 − w/2 with width
        // w + 20, which centers it on x 555.
        case 4:
          g.setColor(TemplateUM.ColorTitle);
          TemplateUM.drawFormula(g, "2.", 17, 70 + 0 * i + 1 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 4) g.setColor(TemplateUM.Color200_0_);
          TemplateUM.drawFormula(g, "Положить k=0.", applet.tab,
                  70 + 0 * i + 1 * j);
          if (applet.step == 4) g.setColor(Color.red);
          g.drawLine(555, 105, 555, 110);
          TemplateUM.drawFormula(g, "k=0", 555 - strW("k=0", g) / 2,
                  125);
          g.drawRect(545 - strW("k=0", g)
                  / 2, 110, strW("k=0", g) + 20, 20);
          g.setColor(TemplateUM.ColorSolution);

        case 3:
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 3) g.setColor(TemplateUM.Color200_0_);
          // This is the tail of item 1's line. It starts after the width of 'Задать x0, ε≥0, ', so
          // with the short forms drawn by cases 2 and 1, the three pieces read as a single
          // sentence on row 70.
          TemplateUM.drawFormula(g, "число итераций M.", applet.tab +
                  strW("Задать x0, ε≥0, ", g),70 + 0 * i + 0 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 3) g.setColor(Color.red);
          TemplateUM.drawFormula(g, "M", 522 + strW("x0,"
                  + " ε≥0, ", g), 100);

        case 2:
          g.setColor(TemplateUM.ColorSolution);
          // At step 2, the longer explanation takes the place of 'ε≥0,' on the shared row. At
          // later steps only the short form is drawn, so that step 3's text can follow it
          // directly.
          if (applet.step == 2) {
            g.setColor(TemplateUM.Color200_0_);
            TemplateUM.drawFormula(g, "ε≥0 - достаточно малое число,",
                    30 + strW("Задать x0, ", g), 70 + 0 * i + 0 * j);
          } else TemplateUM.drawFormula(g, "ε≥0,", 30 + strW(
                  "Задать x0, ", g), 70);
          g.setColor(TemplateUM.ColorSolution);
          if (applet.step == 2) g.setColor(Color.red);
          TemplateUM.drawFormula(g, "ε≥0,", 522 + strW("x0, ", g), 100);
          g.setColor(TemplateUM.ColorSolution);

        case 1:
          g.setColor(TemplateUM.ColorTitle);
          TemplateUM.drawFormula(g, "1.", 17, 70 + 0 * i + 0 * j);
          g.setColor(TemplateUM.ColorSolution);
          // At step 1 the line shows the full phrase about the starting point. From step 2 on it
          // shrinks to 'Задать x^{0},' so that items 2 and 3 fit after it.
          if (applet.step == 1) {
            g.setColor(TemplateUM.Color200_0_);
            TemplateUM.drawFormula(g, "Задать x^{0} - начальную " +
                    "точку,", applet.tab, 70 + 0 * i + 0 * j);
          } else TemplateUM.drawFormula(g, "Задать x^{0}," , applet.tab, 70
                  + 0 * i + 0 * j);
          if (applet.step == 1) g.setColor(Color.red);
          // The input labels x0, ε≥0 and M are laid out left to right from x 522 inside the input
          // block. Each label is offset by the width of the labels before it.
          TemplateUM.drawFormula(g, "x^{0},", 522, 100);
          // The input parallelogram stays red for steps 1–3 while its three inputs are introduced.
          // Its top edge runs from 520 to 595 at y 85 and its bottom edge from 505 to 580 at y
          // 105, joined by slanted sides.
          if (applet.step > 0 && applet.step < 4) g.setColor(Color.red);
          else g.setColor(TemplateUM.ColorSolution);
          g.drawLine(555, 80, 555, 85);
          g.drawLine(520, 85, 595, 85);
          g.drawLine(505, 105, 580, 105);
          g.drawLine(505, 105, 520, 85);
          g.drawLine(580, 105, 595, 85);
          g.setColor(TemplateUM.ColorSolution);

        // Every step from 0 to 23 ends here by drawing the rounded start block at the top of the
        // flowchart, so even step 0 shows it.
        case 0:
          g.setColor(TemplateUM.ColorSolution);
          g.drawRoundRect(505, 60, 100, 20, 20, 20);
          TemplateUM.drawFormula(g, "начало", 535, 74);
          // This is the only break. It stops the fall-through chain that began at the current
          // step.
          break;

      }
    }
  }
}
