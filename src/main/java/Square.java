/*
 * Model for one board cell: it owns its SquareView, learns its row and column from Board.add
 * through setPosition, and passes piece changes to the view. A click on the view reaches
 * stopPlayer, which asks the owning Board to halt the solver.
 */
import java.awt.Image;

public class Square {

    private Board board;
    private String label;
    private int x;
    private int y;
    private SquareView icon;

    public Square(Board board, Image wood, String label) {
        icon = new SquareView(wood, label, this);
        initSquare(board, label);
    }

    public SquareView getView() {
        return icon;
    }

    protected void initSquare(Board board, String label) {
        this.board = board;
        this.label = label;
    }

    public void putPiece() {
        icon.putPiece();
    }

    public void removePiece() {
        icon.removePiece();
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void stopPlayer() {
        board.stopPlayer();
    }

    public int xIndex() {
        return x;
    }

    public int yIndex() {
        return y;
    }

}
