/*
 * Drives the chess board program end to end on a 5 x 5 board. Each screen test runs
 * ChessBoard.main on its own thread, waits until main blocks and the size dialog shows, then
 * clicks the "5" button with a Robot. It checks the board window by reading screen pixels, and
 * polls with waitFor because the solver and painting run on other threads. Standard output goes to
 * a buffer so printed solutions can be checked. Teardown undoes that, stops and joins any Queens
 * threads and disposes all frames so the next test starts fresh. The rules test uses Game and
 * Board directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

/**
 * Runs the program as a user does, on a 5 x 5 board, with real clicks; needs a display.
 */
public class ChessBoardTest {

  /**
   * The square index arithmetic and the expected first solution both depend on this value.
   */
  private static final int size = 5;

  private final Robot robot;
  private final PrintStream stdout = System.out;
  /**
   * Autoflush is set on the wrapping stream, so each println is in the buffer at once.
   */
  private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

  public ChessBoardTest() throws Exception {
    robot = new Robot();
    // JUnit builds a new instance for each test, so the redirect is set up for every test.
    System.setOut(new PrintStream(printed, true));
  }

  @After
  public void closeProgram() throws Exception {
    System.setOut(stdout);
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      if (t instanceof Queens) {
        ((Queens) t).deactivate();
        // The 5-second bound keeps a solver that does not stop from hanging teardown.
        t.join(5000);
      }
    }
    for (Frame f : Frame.getFrames()) {
      f.dispose();
    }
  }

  @Test
  public void sizeButtonClosesDialogAndOpensBoardOfThatSize() throws Exception {
    ChessBoardFrame frame = start();
    assertEquals(size * size, boardView(frame).getComponentCount());
    for (Frame f : Frame.getFrames()) {
      // The dialog may still exist as an object, but it must no longer be displayable.
      assertFalse(f instanceof Ask && f.isDisplayable());
    }
  }

  @Test
  public void boardWindowHasWoodenFrameAndCheckeredSquares() throws Exception {
    ChessBoardFrame frame = start();
    assertEquals("Chess Board", frame.getTitle());
    assertEquals(5, frame.getComponentCount());
    for (Component c : frame.getComponents()) {
      if (!(c instanceof BoardView)) {
        // A black centre pixel counts as a piece not yet painted.
        waitFor(() -> !colorAt(c, c.getWidth() / 2, c.getHeight() / 2).equals(Color.black),
            "wooden frame piece drawn");
      }
    }
    BoardView board = boardView(frame);
    assertEquals(new Point(20, 40), board.getLocation());
    for (int a = 0; a < size; a++) {
      for (int b = 0; b < size; b++) {
        assertEquals(new Point(b * 50, a * 50), square(frame, a, b).getLocation());
      }
    }
    // Pixel (2,2) lies in a square's margin, which a queen never covers, so it shows the square's
    // own colour. Diagonal neighbours match and adjacent ones differ.
    waitFor(() -> colorAt(square(frame, 0, 0), 2, 2).equals(colorAt(square(frame, 1, 1), 2, 2))
        && !colorAt(square(frame, 0, 0), 2, 2).equals(colorAt(square(frame, 0, 1), 2, 2))
        && !colorAt(square(frame, 0, 1), 2, 2).equals(Color.black), "checkered squares");
  }

  @Test
  public void solverShowsAndPrintsFirstSolutionThenBacktracks() throws Exception {
    ChessBoardFrame frame = start();
    // Columns are 1-based. Row 4's queen sits at index 3, the square watched below.
    int[] firstSolution = { 1, 3, 5, 2, 4 };
    for (int row = 0; row < size; row++) {
      SquareView v = square(frame, row, firstSolution[row] - 1);
      waitFor(() -> hasQueen(v), "queen in row " + (row + 1));
    }
    waitFor(() -> printed.toString().contains("[1, 3, 5, 2, 4]"), "first solution printed");
    waitFor(() -> !hasQueen(square(frame, 4, 3)), "last queen taken back");
  }

  @Test
  public void clickOnSolutionStopsSolverAndTogglesQueens() throws Exception {
    ChessBoardFrame frame = start();
    Queens solver = null;
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      if (t instanceof Queens) {
        solver = (Queens) t;
      }
    }
    List<Throwable> thrown = new ArrayList<>();
    solver.setUncaughtExceptionHandler((t, e) -> thrown.add(e));

    waitFor(() -> hasQueen(square(frame, 4, 3)), "full first solution on the board");
    // Clicking a square while the full solution is shown stops the solver and removes only that
    // queen.
    click(square(frame, 4, 3));
    solver.join(5000);
    assertFalse(solver.isAlive());
    assertEquals(new ArrayList<Throwable>(), thrown);
    assertFalse(hasQueen(square(frame, 4, 3)));
    assertTrue(hasQueen(square(frame, 3, 1)));

    // Square (4,0) was empty, so this click adds a queen.
    click(square(frame, 4, 0));
    waitFor(() -> hasQueen(square(frame, 4, 0)), "queen put by hand");
  }

  @Test
  public void gameRulesGuardTheBoard() {
    Board board = new Board(4);
    for (int i = 0; i < 16; i++) {
      board.add(new Square(board, null, ""));
    }
    Game game = new Game(4, board);
    // Removing from an empty game must not throw.
    game.removeLastQueen();
    assertTrue(game.safeNextPosition(1));

    // A queen at row 1, column 2 attacks columns 1 and 3 of row 2 diagonally and column 2 straight
    // down. That leaves only column 4 safe.
    game.putNextQueen(2);
    assertFalse(game.safeNextPosition(1));
    assertFalse(game.safeNextPosition(2));
    assertFalse(game.safeNextPosition(3));
    assertTrue(game.safeNextPosition(4));

    game.putNextQueen(4);
    game.putNextQueen(1);
    game.putNextQueen(3);
    assertTrue(game.success());
    // A fifth put on a complete 4 x 4 board is checked to keep success true.
    game.putNextQueen(1);
    assertTrue(game.success());

    // After one removal, column 3 of row 4 is free again, so the extra put added no queen.
    game.removeLastQueen();
    assertFalse(game.success());
    assertTrue(game.safeNextPosition(3));
  }

  /** Starts the program and presses the dialog's button for the size once main waits for it. */
  private ChessBoardFrame start() throws Exception {
    Thread main = new Thread(() -> ChessBoard.main(new String[0]));
    main.start();
    waitFor(() -> waitsInMain(main) && find(Ask.class) != null, "dialog waiting for a size");
    // The buttons are the children of the second child of the dialog's first component.
    for (Component c : ((Container) ((Container) find(Ask.class).getComponent(0)).getComponent(1))
        .getComponents()) {
      if (((Button) c).getLabel().equals(String.valueOf(size))) {
        click(c);
      }
    }
    main.join(20000);
    assertFalse(main.isAlive());
    return (ChessBoardFrame) find(ChessBoardFrame.class);
  }

  private static boolean waitsInMain(Thread t) {
    // Object frames such as wait are skipped. The first other frame must belong to ChessBoard
    // while the thread is WAITING.
    for (StackTraceElement e : t.getStackTrace()) {
      if (!e.getClassName().equals("java.lang.Object")) {
        return t.getState() == Thread.State.WAITING && e.getClassName().equals("ChessBoard");
      }
    }
    return false;
  }

  private static Frame find(Class<?> type) {
    for (Frame f : Frame.getFrames()) {
      // The isShowing check passes over frames already disposed.
      if (type.isInstance(f) && f.isShowing()) {
        return f;
      }
    }
    return null;
  }

  private static BoardView boardView(ChessBoardFrame frame) {
    for (Component c : frame.getComponents()) {
      if (c instanceof BoardView) {
        return (BoardView) c;
      }
    }
    return null;
  }

  /** Board.add puts square (row, column) at index row * size + column. */
  private static SquareView square(ChessBoardFrame frame, int row, int column) {
    // For example, (4,3) maps to 4 * 5 + 3 = 23.
    return (SquareView) boardView(frame).getComponent(row * size + column);
  }

  private void click(Component c) {
    Point p = c.getLocationOnScreen();
    robot.mouseMove(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
  }

  private Color colorAt(Component c, int x, int y) {
    Point p = c.getLocationOnScreen();
    return robot.getPixelColor(p.x + x, p.y + y);
  }

  /** A queen covers the square but for a 5-pixel margin of wood. */
  private boolean hasQueen(SquareView v) {
    // Pending events and repaints are flushed before sampling.
    robot.waitForIdle();
    // The centre differs from the margin only when a queen is painted over it.
    return !colorAt(v, 25, 25).equals(colorAt(v, 2, 2));
  }

  private static void waitFor(BooleanSupplier condition, String what) throws Exception {
    // Polls up to 300 times at 100 ms, about 30 seconds. The final assert runs the condition again
    // and reports which wait failed.
    for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
      Thread.sleep(100);
    }
    assertTrue(what, condition.getAsBoolean());
  }
}
