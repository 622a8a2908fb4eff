/**
 * Runs a depth-first backtracking search on its own thread, trying each column for the next row,
 * recursing when the square is safe and removing the queen afterwards, so every solution is
 * printed in turn. Clearing the volatile active flag from another thread stops further board
 * changes.
 */
public class Queens extends Thread {

  private Game game;
  private volatile boolean active = true;

  public Queens(Game game) {
    this.game = game;
  }

  public void deactivate() {
    active = false;
  }

  public void run() {
    solveQueens();
  }

  private void solveQueens() {
    if (active) {
      if (!game.success()) {
        // After deactivate the search unwinds without touching the board again.
        for (int i = 1; active && i <= game.getSize(); i++) {
          if (game.safeNextPosition(i)) {
            if (active) {
              game.putNextQueen(i);
            }
            solveQueens();
            if (active) {
              game.removeLastQueen();
            }
          }
        }
      } else {
        game.showBoard();
      }
    }
  }
}
