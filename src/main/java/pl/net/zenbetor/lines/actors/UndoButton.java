/*
 * A small red undo button placed by game mode. It can be greyed out and made untouchable, and it
 * lowers its icon while pressed.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import pl.net.zenbetor.lines.Constants;

public class UndoButton extends Button {
    private Skin _skin;
    private Image _image;

    public UndoButton(Skin skin, boolean casual) {
        super(skin, "small");

        _skin = skin;
        _image = new Image(_skin.getDrawable("iconundo"));

        setColor(skin.getColor("red"));
        setSize(Constants.BUTTON_SMALL_SIZE.x, Constants.BUTTON_SMALL_SIZE.y);
        // Casual mode puts it at x 230 and the other mode at x 294, both at y 60.
        if(casual)
            setPosition(230, 60);
        else
            setPosition(294, 60);
    }

    /**
     * Uses the skin's disabled colour and turns off touch; enable restores red and touch.
     */
    public void disable() {
        setColor(_skin.getColor("disabled"));
        setTouchable(Touchable.disabled);
    }

    public void enable() {
        setColor(_skin.getColor("red"));
        setTouchable(Touchable.enabled);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Rebuilt after each draw, so the change shows on the next frame: the 37x35 icon gets 10
        // pixels of padding above when pressed and 10 below otherwise.
        if (isPressed()) {
            clearChildren();
            row().height(Constants.BUTTON_SMALL_SIZE.y);
            add(_image).size(37, 35).padTop(10);
        } else {
            clearChildren();
            row().height(Constants.BUTTON_SMALL_SIZE.y);
            add(_image).size(37, 35).padBottom(10);
        }
    }

}
