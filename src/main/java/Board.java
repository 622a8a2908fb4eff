/**
 * Keeps the grid of Square models and its BoardView, places squares in row-major order through a
 * cursor, forwards queen changes by row and column index to the matching square, and holds the
 * solver thread so a click can stop it.
 */
public class Board {

  private int size;
  private Square square[][];
  private int x;
  private int y;
  protected BoardView view;
  private Queens player = null;

  public Board(int size) {
    this.size = size;
    view = new BoardView(size);
    square = new Square[size][size];
    for (int a = 0; a < size; a++) {
      for (int b = 0; b < size; b++) {
        square[a][b] = null;
      }
    }
    x = 0;
    y = 0;
  }

  public void add(Square q) {
    // x is the row and y the column; after size*size calls the cursor wraps back to (0,0).
    square[x][y] = q;
    q.setPosition(x, y);
    view.addSquareView(q.getView(), x, y);
    y++;
    if (y == size) {
      x++;
      y = 0;
      if (x == size) {
        x = 0;
      }
    }
  }

  public BoardView getView() {
    return view;
  }

  public void putQueen(int x, int y) {
    square[x][y].putPiece();
  }

  public void removeQueen(int x, int y) {
    square[x][y].removePiece();
  }

  public void setPlayer(Queens p) {
    player = p;
  }

  public void stopPlayer() {
    if (player != null) {
      player.deactivate();
      player = null;
    }
  }
}
