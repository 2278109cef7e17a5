/*
 * Hands out pooled Square actors dressed with skin drawables chosen by color, and remembers the
 * current row of upcoming squares. A sprite id indexes a fixed list of color names, and the name
 * is appended to "itemnormal-" and "itempressed-" to look up both drawables. getNextSquares fills
 * that row with random sprites, and setNextSquares fills it from given ids. Both store the row,
 * which getNextSquare then reads.
 */
package pl.net.zenbetor.lines.managers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

import pl.net.zenbetor.lines.Constants;
import pl.net.zenbetor.lines.actors.Square;
import pl.net.zenbetor.lines.pools.SquarePool;

public class SquareManager {

	private Skin _skin;
	private SquarePool _pool;

	/**
	 * Color name skipped by getRandomSpriteExcludeDisabled; disableColor sets it from a sprite id.
	 */
	private String _disabledColor = "";
	// Color names indexed by sprite id, used to build the drawable names.
	private Array<String> _colorNames;
	/**
	 * Row built by the latest getNextSquares or setNextSquares call. It is null until one of them
	 * runs, and getNextSquare then returns null.
	 */
	private Array<Square> _nextSquares;

	public SquareManager(Skin skin) {
		_skin = skin;
		_pool = new SquarePool();

		initColorNames();
	}

	private void initColorNames() {
		_colorNames = new Array<String>();
		_colorNames.add("blue");
		_colorNames.add("red");
		_colorNames.add("purple");
		_colorNames.add("yellow");
		_colorNames.add("brown");
		_colorNames.add("teal");
		_colorNames.add("deeppurple");
		_colorNames.add("gray");
		_colorNames.add("orange");
		_colorNames.add("green");
	}

	public void disableColor(int index) {
		_disabledColor = _colorNames.get(index);
	}

	/**
	 * Returns a square with given square.sprite value
	 */
	public Square getSquare(int sprite) {
		Square square = _pool.obtain();
		String color = _colorNames.get(sprite);
		String normal = "itemnormal-" + color;
		String pressed = "itempressed-" + color;
		square.setActive( //
				_skin.getDrawable(normal), //
				_skin.getDrawable(pressed), //
				sprite);
		return square;
	}

	public Square getSquare() {
		Square square = _pool.obtain();
		square.setActive( //
				_skin.getDrawable("itemnormal"),//
				_skin.getDrawable("itempressed"), 0);
		return square;
	}

	public Array<Square> getNextSquares() {
		Array<Square> result = new Array<Square>();
		// Squares are placed right to left from x = 80*5+54 = 454, stepping back 72 each time
		// (454, 382, 310, ...), all at y = 720+89 = 809.
		float squarePositionX = 80 * 5 + 54;
		for (int i = 0; i < Constants.NUM_ITEMS_TO_DRAW; i++, squarePositionX -= 72) {
			int sprite = getRandomSprite();
			Square square = getSquare(sprite);
			square.setPosition(squarePositionX, 720 + 89);
			result.add(square);
		}

		_nextSquares = result;

		return result;
	}

	public int getRandomSprite() {
		// MathUtils.random bounds are inclusive, so this yields 0 to 9 for the ten color names.
		return MathUtils.random(0, _colorNames.size - 1);
	}

	public int getRandomSpriteExcludeDisabled() {
		int sprite;
		do {
			sprite = getRandomSprite();
		} while (_colorNames.get(sprite).equals(_disabledColor));
		return sprite;
	}

	public String getColorName(int sprite) {
		return _colorNames.get(sprite);
	}

	public Square getNextSquare(int index) {
		if (_nextSquares == null || index > _nextSquares.size - 1)
			return null;
		return _nextSquares.get(index);
	}

	public void setNextSquares(int[] sprites) {
		Array<Square> result = new Array<Square>();
		float squarePositionX = 80 * 5 + 54;
		// Reads sprites[0] onward for the row length, so the array must hold at least
		// NUM_ITEMS_TO_DRAW ids.
		for (int i = 0; i < Constants.NUM_ITEMS_TO_DRAW; i++, squarePositionX -= 72) {
			Square square = _pool.obtain();
			int sprite = sprites[i];
			String color = getColorName(sprite);
			String normal = "itemnormal-" + color;
			String pressed = "itempressed-" + color;
			square.setActive( //
					_skin.getDrawable(normal), //
					_skin.getDrawable(pressed), //
					sprite);
			square.setPosition(squarePositionX, 720 + 89);
			result.add(square);
		}

		_nextSquares = result;
	}

	public void free(Square square) {
		_pool.free(square);
	}

}
