/*
 * Small red button at (400, 160) using the icongoogle drawable, with the same rebuild-on-draw
 * layout and 10 px top or bottom padding swap as the back button.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import pl.net.zenbetor.lines.Constants;

public class GooglePlusButton extends Button {
    private Image _image;

    public GooglePlusButton(Skin skin) {
        super(skin, "small");
        _image = new Image(skin.getDrawable("icongoogle"));
        setColor(skin.getColor("red"));
        setSize(Constants.BUTTON_SMALL_SIZE.x, Constants.BUTTON_SMALL_SIZE.y);
        setPosition(400f, 160f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isPressed()) {
            clearChildren();
            row().height(Constants.BUTTON_SMALL_SIZE.y);
            // The icon is sized from the row height: 64 - 19 = 45 px square.
            add(_image).size(Constants.BUTTON_SMALL_SIZE.y - 19f, Constants.BUTTON_SMALL_SIZE.y - 19f).padTop(10f);
        } else {
            clearChildren();
            row().height(Constants.BUTTON_SMALL_SIZE.y);
            add(_image).size(Constants.BUTTON_SMALL_SIZE.y - 19f, Constants.BUTTON_SMALL_SIZE.y - 19f).padBottom(10f);
        }
    }
}
