/*
 * A small red button with a reset icon at a fixed spot. Its icon is laid out again on every draw,
 * so it sits lower while pressed and higher when released.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import pl.net.zenbetor.lines.Constants;

public class ResetButton extends Button {
    private Image _image;

    public ResetButton(Skin skin) {
        super(skin, "small");

        _image = new Image(skin.getDrawable("iconreset"));

        setColor(skin.getColor("red"));
        setSize(Constants.BUTTON_SMALL_SIZE.x, Constants.BUTTON_SMALL_SIZE.y);
        setPosition(438, 60);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The cell is rebuilt after super.draw has drawn the children, so the new layout shows on
        // the next frame. Pressed pads 10 above the icon and lowers it; released pads 10 below and
        // raises it.
        if (isPressed()) {
            clearChildren();
            row().height(Constants.BUTTON_SMALL_SIZE.y);
            add(_image).size(45, 46).padTop(10);
        } else {
            clearChildren();
            row().height(Constants.BUTTON_SMALL_SIZE.y);
            add(_image).size(45, 46).padBottom(10);
        }
    }

}
