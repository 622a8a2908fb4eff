public class Queens extends Thread {

  private Game chessBoard;
  private volatile boolean active = true;

  public Queens(Game chessBoard) {
    this.chessBoard = chessBoard;
  }

  public void deactivate() {
    active = false;
  }

  public void run() {
    solveQueens();
  }

  /**
   * Backtracking depth-first search; each call places one row and undoes it on return.
   */
  private void solveQueens() {
    if (active) {
      if (!chessBoard.success()) {
        // After deactivate the search unwinds without touching the board again.
        for (int i = 1; active && i <= chessBoard.getSize(); i++) {
          if (chessBoard.safeNextPosition(i)) {
            if (active) {
              chessBoard.putNextQueen(i);
            }
            solveQueens();
            if (active) {
              chessBoard.removeLastQueen();
            }
          }
        }
      } else {
        chessBoard.showBoard();
      }
    }
  }
}
