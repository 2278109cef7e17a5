/*
 * A small blue button with a Twitter icon at a fixed spot. Its icon is laid out again on every
 * draw, so it sits lower while pressed and higher when released.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import pl.net.zenbetor.lines.Constants;

public class TwitterButton extends Button {
    private Image _image;

    public TwitterButton(Skin skin) {
        super(skin, "small");

        _image = new Image(skin.getDrawable("icontwitter"));

        setColor(skin.getColor("blue"));
        setSize(Constants.BUTTON_SMALL_SIZE.x, Constants.BUTTON_SMALL_SIZE.y);
        setPosition(60, 160);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The cell is rebuilt after super.draw, so the change shows on the next frame. Pressed
        // pads 10 above the 45x45 icon; released pads 10 below it.
        if (isPressed()) {
            clearChildren();
            row().height(Constants.BUTTON_SMALL_SIZE.y);
            add(_image).size(45, 45).padTop(10);
        } else {
            clearChildren();
            row().height(Constants.BUTTON_SMALL_SIZE.y);
            add(_image).size(45, 45).padBottom(10);
        }
    }
}
