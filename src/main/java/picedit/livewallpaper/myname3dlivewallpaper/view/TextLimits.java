package picedit.livewallpaper.myname3dlivewallpaper.view;

public class TextLimits {

	/**
	 * The longest text that the text dialog accepts: three lines of about ten letters on the cube.
	 */
	public static final int maxLength = 30;
}
