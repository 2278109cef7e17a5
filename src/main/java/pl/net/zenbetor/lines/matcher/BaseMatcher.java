/*
 * Holds the color filters that subclasses share, where -1 means unset. A findShape takes the
 * required sprite from _matchColor, which matchAll resets. It refuses a cell whose sprite equals
 * _excludeColor, which clearExcludes resets.
 */
package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Shape;

/**
 * Defines common methods for all matchers.
 */
public abstract class BaseMatcher implements IMatcher {

	protected int _matchColor = -1;	
	protected int _excludeColor = -1;
	
	@Override
	public void setMatchColor(int sprite){
		_matchColor = sprite;
	}
	
	@Override
	public void matchAll(){
		_matchColor = -1;
	}

	@Override
	abstract public Shape findShape(Cell cell, CellsManager cellsManager);
	
	public void setExcludeColor(int sprite){
		_excludeColor = sprite;
	}
	
	public void clearExcludes(){
		_excludeColor = -1;
	}
	
	

}
