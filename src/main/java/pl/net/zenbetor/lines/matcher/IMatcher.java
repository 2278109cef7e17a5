package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Shape;

/**
 * A found Shape always lists the given cell first in cells. Its parts hold the other cells,
 * grouped by side. The exclude color is checked before the match color.
 */
public interface IMatcher {

	/**
	 * Implementation of how each type of shape should be constructed.
	 * 
	 * @param cell
	 *            - cell for which shape is searched. Shape will be build from
	 *            this cell
	 * @param cellsManager
	 *            - instance of a cellsManager holding cell information.
	 * @return Constructed Shape object, or null if no shape was found.
	 */
	public abstract Shape findShape(Cell cell, CellsManager cellsManager);

	/**
	 * Sets color index to match. The matcher then returns only shapes built
	 * from this sprite.
	 * @param sprite index of sprite/color to match 
	 */
	public abstract void setMatchColor(int sprite);

	/**
	 * Resets current matching settings. This will effectively make the matcher
	 * build cluster with same color sprites.
	 */
	public abstract void matchAll();

	/**
	 * Sets a sprite/color for which no shape is returned.
	 * 
	 * @param sprite index of sprite/color to exclude
	 */
	public abstract void setExcludeColor(int sprite);

	/**
	 * Resets exclude parameters to default to allow matching all colors
	 */
	public abstract void clearExcludes();


}
