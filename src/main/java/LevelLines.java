import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

/**
 * Линии уровня функции f(x) = (x1 - 4)^2 + (x2 - 5)^2 в рамке графика.
 * Каждый класс линий уровня держит свою рамку - свой экземпляр этого класса.
 * Мировая точка (x1, x2) - пиксель (xOff + xCen + x1*scale, yOff + yLen - yCen - x2*scale).
 */
public class LevelLines {
  //рамка DrawPanel
  static final LevelLines lines = new LevelLines();

  int xOff, yOff, xLen, yLen, xCen, yCen;
  double scale;
  Color color;
  Graphics g;

  public static void init(int xOff, int yOff, int xLen, int yLen, double scale, int xCen, int yCen,
      Color color) {
    lines.frame(xOff, yOff, xLen, yLen, scale, xCen, yCen, color);
  }

  //рамка в пикселях, пикселей на единицу, начало координат и цвет
  void frame(int xOff, int yOff, int xLen, int yLen, double scale, int xCen, int yCen, Color color) {
    this.xOff = xOff;
    this.yOff = yOff;
    this.xLen = xLen;
    this.yLen = yLen;
    this.scale = scale;
    this.xCen = xCen;
    this.yCen = yCen;
    this.color = color;
  }

  //линия уровня через точку (x1; x2) - окружность с центром (4; 5), обрезанная рамкой
  void draw(double x1, double x2) {
    double r = Math.hypot(x1 - 4, x2 - 5) * scale;
    Graphics2D g2 = (Graphics2D) g.create();
    g2.clipRect(xOff, yOff, xLen, yLen);
    g2.setColor(color);
    g2.draw(new Ellipse2D.Double(xOff + xCen + 4 * scale - r, yOff + yLen - yCen - 5 * scale - r,
        2 * r, 2 * r));
    g2.dispose();
    g.setColor(color);
  }
}
