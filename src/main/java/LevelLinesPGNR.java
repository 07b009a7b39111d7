/*
 * Wraps its own LevelLines instance in static calls, so init for this frame leaves the other
 * frames unchanged. drawLevelLine draws through the Graphics last passed to setGraphics, so
 * setGraphics must come first.
 */
import java.awt.Color;
import java.awt.Graphics;

/**
 * Линии уровня для PrimMetPrGrNelRav в своей рамке; рисует их LevelLines.
 */
public class LevelLinesPGNR {
  static final LevelLines lines = new LevelLines();

  public static void init(int xOff, int yOff, int xLen, int yLen, double scale, int xCen, int yCen,
      Color color) {
    lines.frame(xOff, yOff, xLen, yLen, scale, xCen, yCen, color);
  }

  public static void setGraphics(Graphics g) {
    // Only the reference is kept, so each later line lands on whatever target that Graphics
    // paints.
    lines.g = g;
  }

  public static void drawLevelLine(double x1, double x2) {
    lines.draw(x1, x2);
  }
}
