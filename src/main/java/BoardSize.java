/**
 * Mutable holder for the chosen board size, shared between the dialog and main; starts at 4.
 */
public class BoardSize {
  public int size = 4;
}
