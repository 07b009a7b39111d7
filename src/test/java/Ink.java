import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/** Отрисовка панели в картинку и поиск цвета на ней. */
class Ink {
  static BufferedImage paint(JComponent c) {
    BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    c.paint(g);
    g.dispose();
    return img;
  }

  //есть ли цвет color в квадрате радиуса r около (x, y)
  static boolean near(BufferedImage img, int x, int y, int r, Color color) {
    return count(img, x - r, y - r, x + r, y + r, color) > 0;
  }

  static int count(BufferedImage img, int x0, int y0, int x1, int y1, Color color) {
    int n = 0;
    for (int x = Math.max(x0, 0); x <= Math.min(x1, img.getWidth() - 1); x++)
      for (int y = Math.max(y0, 0); y <= Math.min(y1, img.getHeight() - 1); y++)
        if ((img.getRGB(x, y) & 0xFFFFFF) == (color.getRGB() & 0xFFFFFF)) n++;
    return n;
  }

  static void move(JComponent c, int x, int y) {
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
  }

  //подпись "Номер итерации" после движения мыши над первой цифрой метки шага (xST, yST),
  //затем более узкая "Номер шага" над номером шага
  static void assertCaptions(JComponent panel, int xST, int yST) {
    move(panel, xST + 5, yST - 5);
    assertTrue(count(paint(panel), xST + 5, yST - 35, xST + 98, yST - 35, TemplateUM.Color_10_50_140) > 80);
    move(panel, xST + 18, yST - 5);
    BufferedImage img = paint(panel);
    assertTrue(count(img, xST + 18, yST - 35, xST + 87, yST - 35, TemplateUM.Color_10_50_140) > 60);
    assertEquals(0, count(img, xST + 90, yST - 35, xST + 98, yST - 35, TemplateUM.Color_10_50_140));
  }
}
