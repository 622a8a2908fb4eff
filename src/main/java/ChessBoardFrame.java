/*
 * Builds the main window: a null-layout frame sized to fit the board plus a wooden border of four
 * image panels, and exits the program when the window is closed. Sizes come from
 * SquareView.squareSize and framePieceWidth, and setBoardView places the board inside the border.
 * The static delay helper pauses the calling thread for 100 ms and is used between image loads and
 * setup steps.
 */
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class ChessBoardFrame extends Frame {

  public static final int framePieceWidth = 20;

  private static class FramePieceView extends WooddenPanel {

    private final ChessBoardFrame frame;

    public FramePieceView(ChessBoardFrame frame, Image wood) {
      super(wood);
      this.frame = frame;
    }
  }

  private FramePieceView frameTop;
  private FramePieceView frameBottom;
  private FramePieceView frameLeft;
  private FramePieceView frameRight;

  private class QuitListener implements WindowListener {
    public void windowActivated(WindowEvent evt) {
    }

    public void windowClosed(WindowEvent evt) {
    }

    public void windowClosing(WindowEvent evt) {
      // Closing the window ends the whole process, including the solver thread.
      System.exit(0);
    }

    public void windowDeactivated(WindowEvent evt) {
    }

    public void windowDeiconified(WindowEvent evt) {
    }

    public void windowIconified(WindowEvent evt) {
    }

    public void windowOpened(WindowEvent evt) {
    }

  }

  public ChessBoardFrame(int size, String title) {

    int boardSize = size * SquareView.squareSize;
    // For size 4: boardSize is 200, boardFrameSize 220, frameSize 240, and the window becomes 240
    // by 260 pixels.
    int boardFrameSize = boardSize + framePieceWidth;

    int frameSize = boardFrameSize + 20;

    setSize(frameSize, frameSize + 20);
    setTitle(title);
    setBackground(Color.lightGray);
    setLayout(null);

    Image horizontal = Toolkit.getDefaultToolkit().getImage(
        "images/horizontal.gif");

    ChessBoardFrame.delay();

    Image vertical = Toolkit.getDefaultToolkit().getImage(
        "images/vertical.gif");

    ChessBoardFrame.delay();

    frameTop = new FramePieceView(this, horizontal);

    frameBottom = new FramePieceView(this, horizontal);
    frameLeft = new FramePieceView(this, vertical);
    frameRight = new FramePieceView(this, vertical);
    frameTop.setBounds(0, 20, boardFrameSize, framePieceWidth);
    frameBottom.setBounds(framePieceWidth, boardFrameSize + 20, boardFrameSize,
        framePieceWidth);
    frameLeft.setBounds(0, 40, framePieceWidth, boardFrameSize);
    frameRight.setBounds(boardFrameSize, framePieceWidth, framePieceWidth,
        boardFrameSize);
    add(frameTop);
    add(frameBottom);
    add(frameLeft);
    add(frameRight);

    addWindowListener(new QuitListener());
    setEnabled(true);
    setVisible(true);
  }

  public static void delay() {
    try {
      // InterruptedException is swallowed, so an interrupt only cuts the pause short.
      Thread.sleep(100);
    } catch (InterruptedException ex) {
    }
  }

  public void setBoardView(BoardView boardView) {
    // The board sits inside the border at (20, 40), just right of the left piece and just below
    // the top piece, which spans y 20 to 40.
    boardView.setLocation(framePieceWidth, 2 * framePieceWidth);
    add(boardView);
  }
}
