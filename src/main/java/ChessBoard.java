/*
 * Starts the program: blocks until the size dialog reports a choice, builds the framed window,
 * board view, wooden squares and the solver, then starts the solver thread. Squares alternate
 * light and dark wood as row plus column is even or odd, so (0,0) is light and (0,1) dark.
 */
import java.awt.Image;
import java.awt.Toolkit;

public class ChessBoard {

  public static void main(String args[]) {

    BoardSize boardSize = new BoardSize();
    Ask ask = new Ask(boardSize);

    try {
      synchronized (ask) {
        // Resumes when an AskButton calls notify on this same Ask object.
        ask.wait();
      }
    } catch (InterruptedException e) {
    }

    int size = boardSize.size;

    ChessBoardFrame frame = new ChessBoardFrame(size, "Chess Board");
    Board table = new Board(size);
    Square square;
    String label = "";
    Queens player;
    Image lightWood, darkWood;

    ChessBoardFrame.delay();
    frame.setBoardView(table.getView());

    lightWood = Toolkit.getDefaultToolkit().getImage("images/lightwood.gif");
    ChessBoardFrame.delay();

    darkWood = Toolkit.getDefaultToolkit().getImage("images/darkwood.gif");
    ChessBoardFrame.delay();

    player = new Queens(new Game(size, table));

    for (int a = 0; a < size; a++) {
      for (int b = 0; b < size; b++) {
        if ((a + b) % 2 == 0) {
          square = new Square(table, lightWood, label);
        } else {
          square = new Square(table, darkWood, label);
        }
        ChessBoardFrame.delay();
        // Squares must be added row by row, because Board.add gives each one the next position in
        // that order.
        table.add(square);
      }
    }

    // The player is registered before start so a click on any square can deactivate it.
    table.setPlayer(player);

    player.start();
  }
}
