/*
 * Orange panel with no layout manager, sized to hold size by size square views of 50 pixels each,
 * placed by absolute position.
 */
import java.awt.Color;
import java.awt.Panel;

public class BoardView extends Panel {

  private int boardSize;

  public BoardView(int size) {
    boardSize = size * SquareView.squareSize;
    setLayout(null);
    setSize(boardSize, boardSize);
    setBackground(Color.orange);
  }

  public void addSquareView(SquareView v, int x, int y) {
    moveSquareView(v, x, y);
    this.add(v);
    v.repaint();
  }

  public void moveSquareView(SquareView v, int x, int y) {
    // Row index x maps to the vertical coordinate: row 2, column 3 lands at (150, 100).
    v.setLocation(y * SquareView.squareSize, x * SquareView.squareSize);
  }
}
