/*
 * Заглушка: стоит вместо хоста апплетов браузера, которого в JDK больше нет.
 * По имени класса апплета, ширине и высоте создает апплет, вызывает init() и start()
 * и показывает его в окне этого размера; больше ничего.
 * Запуск: java -cp target/classes stubs/AppletViewer.java AlgMetPrGrRav 700 544
 */
import java.applet.Applet;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AppletViewer {
  public static void main(String[] args) throws Exception {
    int width = Integer.parseInt(args[1]), height = Integer.parseInt(args[2]);
    SwingUtilities.invokeAndWait(() -> {
      try {
        Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        applet.init();
        applet.start();
        JFrame frame = new JFrame(args[0]);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        applet.setPreferredSize(new Dimension(width, height));
        frame.add(applet);
        frame.pack();
        frame.setVisible(true);
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException(args[0], e);
      }
    });
  }
}
