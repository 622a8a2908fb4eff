/*
 * Shows a small fixed-size window with five numbered buttons, 4 to 8, and hands the chosen board
 * size back to a waiting thread. Clicking a button writes its number into the shared BoardSize,
 * calls notify on the frame it was given and disposes that frame, so a thread blocked in wait on
 * the same Ask object resumes and reads the size.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Ask extends Frame {

  static final int stdWdt = 250;
  static final int stdHgt = 100;
  static final int xLoc = 250;
  static final int yLoc = 200;

  static class AskButton extends Button implements ActionListener {

    private final Ask ask;
    private Frame frm;
    private int num;

    public AskButton(Ask ask, Frame frm, int num) {
      super(String.valueOf(num));
      this.ask = ask;
      this.frm = frm;
      this.num = num;
      addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
      // The size is written before notify so the woken thread reads the chosen value, not the
      // default 4.
      ask.boardSize.size = num;
      synchronized (frm) {
        frm.notify();
      }
      frm.dispose();
    }
  }

  private Panel card;
  private Panel buttons;

  private BoardSize boardSize;

  public Ask(BoardSize boardSize) {
    this.boardSize = boardSize;

    buttons = new Panel();
    card = new Panel();

    buttons.setLayout(new GridLayout(1, 5));

    // Each button gets this frame twice: as the owner of boardSize and as the monitor to notify
    // and the window to close.
    buttons.add(new AskButton(this, this, 4));
    buttons.add(new AskButton(this, this, 5));
    buttons.add(new AskButton(this, this, 6));
    buttons.add(new AskButton(this, this, 7));
    buttons.add(new AskButton(this, this, 8));

    card.setLayout(new BorderLayout(2, 1));

    card.add(new Label(" Scegli la dimensione della scacchiera:"),
        BorderLayout.CENTER);
    card.add(buttons, BorderLayout.SOUTH);

    setSize(stdWdt, stdHgt);
    setResizable(false);
    setLocation(xLoc, yLoc);
    setBackground(Color.lightGray);
    add(card);

    setVisible(true);
  }

}
