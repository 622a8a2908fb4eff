/*
 * Holds the state of an n-queens search, one queen per row filled from the top, with rows and
 * columns numbered from 1. Each placed queen marks its column and both diagonals as taken so
 * safeNextPosition can test a square in constant time, and every placement or removal is also
 * shown on the Board and followed by a two-second pause. Queens are added and removed in stack
 * order: putNextQueen fills row used+1 and removeLastQueen clears row used.
 */
import java.util.Arrays;

public class Game {

  /**
   * Column value 0 marks a row with no queen, since real columns start at 1.
   */
  private static int noQueen = 0;

  private int size;
  private int used;
  /**
   * column[r] is the column of the queen in row r+1.
   */
  private int column[];
  private boolean freeColumn[];
  private boolean freeDownDiagonal[];
  private boolean freeUpDiagonal[];
  private Board chessTable;

  public Game(int size, Board chessTable) {

    // A board of n rows has 2n-1 diagonals in each direction, 7 for n = 4.
    int diagonalSize = 2 * size - 1;

    this.size = size;
    used = 0;
    column = new int[this.size];
    freeColumn = new boolean[this.size];
    freeDownDiagonal = new boolean[diagonalSize];
    freeUpDiagonal = new boolean[diagonalSize];

    for (int i = 0; i < this.size; i++) {
      column[i] = noQueen;
      freeColumn[i] = true;
    }
    for (int i = 0; i < diagonalSize; i++) {
      freeDownDiagonal[i] = true;
      freeUpDiagonal[i] = true;
    }
    this.chessTable = chessTable;
  }

  // take from the row position to the position referred array[0..size-1]
  private int rowIdx(int row) {
    return row - 1;
  }

  // the column goes to the matrix referential [0..size-1]
  private int colIdx(int row, int col) {
    return col - 1;
  }

  // the row goes to the upper diagonal referential [0..2*size-2]
  private int upDiagIdx(int row, int col) {
    return row + col - 2;
  }

  // the row goes to the down diagonal referential [0..2*size-2]
  private int downDiagIdx(int row, int col) {
    // Adding size-1 keeps indices non-negative: for size 4, row 1 column 4 gives 0 and row 4
    // column 1 gives 6.
    return row - col + size - 1;
  }

  private void delayMove() {
    try {
      Thread.sleep(2000);
    } catch (InterruptedException e) {
    }
  }

  public int getSize() {
    return size;
  }

  private void hideQueen(int row, int col) {
    chessTable.removeQueen(rowIdx(row), colIdx(row, col));
    delayMove();
  }

  public void putNextQueen(int col) {
    // A full board or an attacked square leaves the state unchanged, with no error.
    if (used < size && safeNextPosition(col)) {
      int row = used + 1;

      used = row;
      column[rowIdx(row)] = col;
      freeColumn[colIdx(row, col)] = false;
      freeDownDiagonal[downDiagIdx(row, col)] = false;
      freeUpDiagonal[upDiagIdx(row, col)] = false;
      showQueen(row, col);
    }
  }

  public void removeLastQueen() {
    if (used > 0) {
      int row = used;
      // The column is read back from the stored array before it is cleared, so the flags freed
      // below are the ones set when the queen was placed.
      int col = column[rowIdx(row)];

      used = row - 1;
      column[rowIdx(row)] = noQueen;
      freeColumn[colIdx(row, col)] = true;
      freeDownDiagonal[downDiagIdx(row, col)] = true;
      freeUpDiagonal[upDiagIdx(row, col)] = true;
      hideQueen(row, col);
    }
  }

  public boolean safeNextPosition(int col) {
    int row = used + 1;

    // With a queen at row 1 column 2 on a 4-board, row 2 column 3 gives down-diagonal index 2, the
    // same as that queen's, so the result is false.
    return freeColumn[colIdx(row, col)] & freeDownDiagonal[downDiagIdx(row, col)]
        & freeUpDiagonal[upDiagIdx(row, col)];
  }

  public void showBoard() {
    System.out.println(Arrays.toString(column));
  }

  private void showQueen(int row, int col) {
    chessTable.putQueen(rowIdx(row), colIdx(row, col));
    delayMove();
  }

  public boolean success() {
    return used == size;
  }
}
