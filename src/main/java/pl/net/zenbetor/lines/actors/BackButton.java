/*
 * Small red button showing the skin's iconback drawable; on every draw it rebuilds its single
 * table row, giving the icon 10 px top padding while pressed and 10 px bottom padding when
 * released, so the icon sits lower while held.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import pl.net.zenbetor.lines.Constants;

public class BackButton extends Button {
    private Image _image;

    public BackButton(Skin skin) {
        super(skin, "small");
        _image = new Image(skin.getDrawable("iconback"));
        setColor(skin.getColor("red"));
        setSize(Constants.BUTTON_SMALL_SIZE.x, Constants.BUTTON_SMALL_SIZE.y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isPressed()) {
            // super.draw has already laid out and drawn this frame, so the row rebuilt here takes
            // effect on the next frame's layout.
            clearChildren();
            row().height(Constants.BUTTON_SMALL_SIZE.y);
            // Icon is 64 - 19 = 45 px square inside a 64 px tall row.
            add(_image).size(Constants.BUTTON_SMALL_SIZE.y - 19f, Constants.BUTTON_SMALL_SIZE.y - 19f).padTop(10f);
        } else {
            clearChildren();
            row().height(Constants.BUTTON_SMALL_SIZE.y);
            add(_image).size(Constants.BUTTON_SMALL_SIZE.y - 19f, Constants.BUTTON_SMALL_SIZE.y - 19f).padBottom(10f);
        }
    }
}
