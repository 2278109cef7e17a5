/*
 * Implements IAnalyticsService with empty bodies, so every lifecycle and game-event call is
 * accepted and has no effect; the desktop start and the test base pass it to the game.
 */
package pl.net.zenbetor.lines.services;

/**
 * Analytics implementation that records nothing.
 */
public class MockAnalyticsService implements IAnalyticsService {

    @Override
    public void init() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void logEndCasualGame() {

    }

    @Override
    public void logEndChallengesGame() {

    }

    @Override
    public void logStartCasualGame() {

    }

    @Override
    public void logStartChallengesGame() {

    }

    @Override
    public void logHelpStart() {

    }

}
