/*
 * Draws one 50-pixel square: the wood image from WooddenPanel, a label and, when set, a queen
 * image inset by 5 pixels. Clicking it first stops the solver through its Square and then toggles
 * the queen by hand.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class SquareView extends WooddenPanel implements MouseListener {

  public static final int squareSize = 50;

  private static final int fontSize = 20;

  private Square square;
  private String label;
  private Font labelFont;
  private Color labelColor;
  private int labelX;
  private int labelY;
  private Image queen = Toolkit.getDefaultToolkit().getImage(
      "images/queen.gif");
  private Image piece = null;

  public SquareView(Image wood, String label, Square square) {
    super(wood);
    initView(label, square, squareSize, squareSize);
  }

  protected void initView(String label, Square square, int wdt, int hgt) {
    this.square = square;
    this.label = label;
    labelFont = new Font("Arial", Font.BOLD, fontSize);
    labelColor = new Color(0.5f, 0.3f, 0.1f);
    // labelX roughly centers the text, taking each character as about half the font size wide: a
    // one-character label gives 25 - 5 - 2 = 18.
    labelX = wdt / 2 - fontSize * label.length() / 4 - 2;
    labelY = (hgt + fontSize) / 2 - 2;
    setSize(wdt, hgt);
    setLayout(null);
    addMouseListener(this);
  }

  public void mouseClicked(MouseEvent evt) {
    square.stopPlayer();
    if (piece == null) {
      putPiece();
    } else {
      removePiece();
    }
  }

  public void mouseEntered(MouseEvent evt) {
  }

  public void mouseExited(MouseEvent evt) {
  }

  public void mousePressed(MouseEvent evt) {
  }

  public void mouseReleased(MouseEvent evt) {
  }

  @Override
  public void paint(Graphics g) {
    // super.paint must run first: it draws the wood and, on the first paint, sets wdt and hgt,
    // which size the queen below.
    super.paint(g);
    g.setFont(labelFont);
    g.setColor(labelColor);
    g.drawString(label, labelX, labelY);
    if (piece != null) {
      // For a 50-pixel square the queen fills 40 by 40 at offset 5.
      g.drawImage(piece, 5, 5, wdt - 10, hgt - 10, this);
    }
  }

  public void putPiece() {
    piece = queen;
    repaint();
  }

  public void removePiece() {
    piece = null;
    repaint();
  }

}
