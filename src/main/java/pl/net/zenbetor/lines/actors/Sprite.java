/*
 * An actor that draws one texture region stretched to its own size, always in white, ignoring its
 * actor colour and the parent's alpha.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Sprite extends Actor {
    private TextureRegion _sprite;

    /**
     * The size starts at zero, so nothing shows until the caller sets one.
     */
    public Sprite(TextureRegion sprite, Vector2 position) {
        _sprite = sprite;
        setPosition(position.x, position.y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(Color.WHITE);
        batch.draw(_sprite, getX(), getY(), getWidth(), getHeight());
    }
}
