/*
 * A pooled board tile that stays hidden and untouchable until setActive gives it drawables and a
 * sprite number. While selected it draws the pressed drawable, lowers its icon and pulses between
 * grey and white; deselect and reset stop the pulse. removeEffect flashes grey, fades out,
 * detaches the tile and then reports completion. reset puts it back to the hidden state for reuse.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Pool;

import pl.net.zenbetor.lines.Constants;
import pl.net.zenbetor.lines.models.ICompleteListener;

public class Square extends Actor implements Pool.Poolable {
    /**
     * Grey at 0.8 alpha, used both as the pulse colour and as the removal flash.
     */
    public static final Color MARK = new Color(0.5f, 0.5f, 0.5f, 0.8f);

    private boolean _isSelected;
    private Drawable _normal;
    private Drawable _pressed;
    /**
     * draw moves this icon to the tile's centre on every frame.
     */
    public Image icon;

    public int sprite;

    public Square() {
        setTouchable(Touchable.disabled);
        setSize(Constants.SQUARE_SIZE, Constants.SQUARE_SIZE);
        setOrigin(32, 32);
        setVisible(false);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!isVisible())
            return;

        Drawable drawable;
        if (_isSelected)
            drawable = _pressed;
        else
            drawable = _normal;
        // Nothing is drawn until setActive has supplied drawables.
        if (drawable == null)
            return;

        // The tile's own colour tints both the drawable and the icon; the batch colour is saved
        // first and put back at the end.
        Color color = batch.getColor();
        batch.setColor(getColor());
        drawable.draw(batch, getX(), getY(), getWidth(), getHeight());

        if (icon != null) {
            float x = (getWidth() - icon.getWidth()) / 2;
            // Centred and then raised 5 pixels; when selected it drops 10, to 5 below centre. E.g.
            // a 64-wide tile with a 40-wide icon gives x 12, y 17, or 7 when selected.
            float y = (getHeight() - icon.getHeight()) / 2 + 5;
            if (_isSelected)
                y -= 10;

            icon.setPosition(getX() + x, getY() + y);
            icon.draw(batch, parentAlpha);
        }

        // restoring pre-draw color
        batch.setColor(color);
    }

    @Override
    public void reset() {
        sprite = 0;
        setVisible(false);

        // A square freed while selected would otherwise keep pulsing when it is reused.
        clearActions();
        // Undoes any tint left by a pulse or by the removal fade.
        setColor(Color.WHITE);

        _isSelected = false;
    }

    /**
     * Makes the tile visible, but touch stays disabled.
     */
    public void setActive(Drawable normal, Drawable pressed, int sp) {
        sprite = sp;

        _normal = normal;
        _pressed = pressed;

        setVisible(true);
    }

    public void deselect() {
        if (_isSelected) {
            _isSelected = false;
            // Clearing every action also stops a removeEffect that is still running.
            clearActions();

            setColor(Color.WHITE);
        }
    }

    public void select() {
        // The guard keeps repeated select calls from stacking extra pulses.
        if (!_isSelected) {
            _isSelected = true;

            Action action = Actions.forever(
                    Actions.sequence(
                            Actions.color(MARK, 0.8f),
                            Actions.color(Color.WHITE, 0.8f)
                    )
            );

            addAction(action);
        }
    }

    /**
     * After the delay, the flash and fade take about 0.4 seconds. remove then detaches the tile
     * from its parent before the listener is called.
     */
    public void removeEffect(float delay, final ICompleteListener onComplete) {
        addAction(Actions.sequence(
                Actions.delay(delay),
                Actions.color(MARK, 0.2f),
                Actions.delay(0.1f),
                Actions.fadeOut(0.1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        remove();
                        if (onComplete != null)
                            onComplete.complete();
                    }
                })));
    }
}
