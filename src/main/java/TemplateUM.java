/*
 * Holds the module's shared colours and fonts as constants, a helper that styles a button, and a
 * formula painter. In a formula, ^{...} and _{...} groups are drawn raised or lowered in a smaller
 * index font. The short drawFormula overload derives the index font from the Graphics' current
 * font and passes it to the full one. The full one walks the string left to right and advances x
 * by the width of each drawn piece.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JButton;

/**
 * Оформление учебного модуля: цвета, шрифты, вид кнопок
 * и вывод формул с верхними ^{...} и нижними _{...} индексами.
 */
public class TemplateUM {
  //Цвета
  public static final Color ColorFon = new Color(236, 242, 255);
  public static final Color ColorTitle = new Color(0, 0, 130);
  public static final Color ColorSubTitle = new Color(0, 60, 150);
  public static final Color ColorFormula = new Color(0, 0, 100);
  public static final Color ColorSolution = new Color(0, 0, 0);
  public static final Color ColorStep = new Color(0, 100, 0);
  public static final Color ColorXY = new Color(30, 30, 30);
  public static final Color ColorRed = Color.red;
  public static final Color ColorDRed = new Color(150, 0, 0);
  public static final Color Color200_0_ = new Color(200, 0, 0);
  public static final Color Color_10_50_140 = new Color(10, 50, 140);

  //Шрифты
  public static final Font FontTitle = new Font("Dialog", Font.BOLD, 14);
  public static final Font FontSubTitle = new Font("Dialog", Font.BOLD, 12);
  public static final Font FontFormula = new Font("Dialog", Font.PLAIN, 11);
  public static final Font FontSolution = new Font("Dialog", Font.PLAIN, 12);
  public static final Font FontIndSolution = new Font("Dialog", Font.PLAIN, 9);
  public static final Font FontXY = new Font("Dialog", Font.PLAIN, 10);
  public static final Font FontStep = new Font("Dialog", Font.BOLD, 14);
  public static final Font FontBtnStr = new Font("Dialog", Font.BOLD, 14);
  public static final Font FontDialog_0_11 = new Font("Dialog", Font.PLAIN, 11);

  //Вид кнопок модуля
  public static void setColor(JButton btn) {
    btn.setBackground(new Color(220, 230, 255));
    btn.setForeground(new Color(0, 0, 60));
    btn.setFont(new Font("Dialog", Font.PLAIN, 12));
  }

  //Формула текущим шрифтом g, индексы шрифтом в три четверти его размера
  public static void drawFormula(Graphics g, String s, int x, int y) {
    Font font = g.getFont();
    // Example: a 12-point font gives a 9-point index font; the size is scaled as a float, so a
    // fractional size is not rounded.
    drawFormula(g, s, x, y, font, font.deriveFont(font.getSize2D() * 3 / 4));
  }

  /*Формула от базовой линии (x, y): текст шрифтом font, содержимое ^{...}
    шрифтом indexFont выше базовой линии, _{...} - ниже; шрифт font остается в g*/
  public static void drawFormula(Graphics g, String s, int x, int y, Font font, Font indexFont) {
    int i = 0;
    while (i < s.length()) {
      String part;
      int dy = 0;
      // A group starts only at the two-character marker; a lone ^ or _ is drawn as plain text.
      if (s.startsWith("^{", i) || s.startsWith("_{", i)) {
        int end = s.indexOf('}', i);
        // With no closing brace, the rest of the string becomes the index, and i = length + 1 ends
        // the loop.
        if (end < 0) end = s.length();
        part = s.substring(i + 2, end);
        // Superscripts rise by two fifths of the base size and subscripts drop by a quarter, in
        // integer pixels: for 20 points that is -8 and +5.
        dy = s.charAt(i) == '^' ? -font.getSize() * 2 / 5 : font.getSize() / 4;
        g.setFont(indexFont);
        i = end + 1;
      } else {
        // Plain text runs up to the nearest marker of either kind, or to the end of the string.
        int end = s.length(), up = s.indexOf("^{", i), down = s.indexOf("_{", i);
        if (up >= 0) end = up;
        if (down >= 0 && down < end) end = down;
        part = s.substring(i, end);
        g.setFont(font);
        i = end;
      }
      g.drawString(part, x, y + dy);
      // The width is measured with the font just set, so an index piece moves x by its smaller
      // width and the next piece starts right after it.
      x += g.getFontMetrics().stringWidth(part);
    }
    // g ends with font set even when the string ends on an index.
    g.setFont(font);
  }
}
