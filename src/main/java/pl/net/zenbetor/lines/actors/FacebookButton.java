/*
 * Small deep-purple button at (230, 160) using the iconfacebook drawable and rebuilt on every draw
 * like the other small buttons. Its padding differs from theirs: 2.5 px at the top while pressed
 * and 13 px at the bottom when released.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import pl.net.zenbetor.lines.Constants;

public class FacebookButton extends Button {
    private Image _image;

    public FacebookButton(Skin skin) {
        super(skin, "small");
        _image = new Image(skin.getDrawable("iconfacebook"));
        setColor(skin.getColor("deeppurple"));
        setSize(Constants.BUTTON_SMALL_SIZE.x, Constants.BUTTON_SMALL_SIZE.y);
        setPosition(230f, 160f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isPressed()) {
            clearChildren();
            row().height(Constants.BUTTON_SMALL_SIZE.y);
            // Icon is 64 - 19 = 45 px square inside the 64 px row, and the new row applies on the
            // next frame.
            add(_image).size(Constants.BUTTON_SMALL_SIZE.y - 19f, Constants.BUTTON_SMALL_SIZE.y - 19f).padTop(2.5f);
        } else {
            clearChildren();
            row().height(Constants.BUTTON_SMALL_SIZE.y);
            add(_image).size(Constants.BUTTON_SMALL_SIZE.y - 19f, Constants.BUTTON_SMALL_SIZE.y - 19f).padBottom(13f);
        }
    }
}
