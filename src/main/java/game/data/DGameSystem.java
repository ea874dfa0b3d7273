package game.data;

/** The running game's state. */
public class DGameSystem {
	public DGameVariables vars = new DGameVariables();
	public DGameVariables varsEx = new DGameVariables();
	public DGameStrings string = new DGameStrings();
	public DReplay replay = new DReplay();
	// Messages skip their typing, or go on by themselves.
	public boolean quickRun, autoRun;
}
