/*
 * Opens the game in a desktop window through the LWJGL3 backend: main sets the window title and
 * size from Constants, then starts a LinesGame built on the five Mock service classes in the order
 * its constructor takes them.
 */
package pl.net.zenbetor.lines.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import pl.net.zenbetor.lines.Constants;
import pl.net.zenbetor.lines.LinesGame;
import pl.net.zenbetor.lines.services.MockAdsService;
import pl.net.zenbetor.lines.services.MockAnalyticsService;
import pl.net.zenbetor.lines.services.MockGameServices;
import pl.net.zenbetor.lines.services.MockLastPlayedService;
import pl.net.zenbetor.lines.services.MockUrlOpenerService;

/**
 * Desktop start. Platform services don't exist here, so the Mock* stand-ins are handed to the game.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle(Constants.GAME_TITLE);
        // The casts drop any fraction of the float sizes, so the window matches the game's 540 by
        // 960 world only when those constants are whole numbers.
        config.setWindowedMode((int) Constants.GAME_SCREEN_WIDTH, (int) Constants.GAME_SCREEN_HEIGHT);

        new Lwjgl3Application(new LinesGame(
                new MockGameServices(),
                new MockUrlOpenerService(),
                new MockAdsService(),
                new MockAnalyticsService(),
                new MockLastPlayedService()), config);
    }
}
