/*
 * Panel that stretches one wood image over its whole area, reading its size on the first paint and
 * reusing those values afterwards; subclasses read wdt and hgt.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class WooddenPanel extends Panel {

  protected int wdt = 0;
  protected int hgt = 0;

  private Image wood = null;
  private String imageSource;

  public WooddenPanel(Image wood) {
    super();
    setBackground(Color.black);
    this.wood = wood;
  }

  @Override
  public void paint(Graphics g) {
    if (wdt == 0) {
      wdt = getSize().width;
      hgt = getSize().height;
    }
    // Passing this as observer lets AWT repaint as the image finishes loading.
    g.drawImage(wood, 0, 0, wdt, hgt, this);
  }

}
