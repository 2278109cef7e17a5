/*
 * Declares analytics hooks: init, start and stop for the lifecycle, plus events for starting and
 * ending each game mode and for opening help.
 */
package pl.net.zenbetor.lines.services;

public interface IAnalyticsService
{
    public void init();

    public void start();

    public void stop();

    public void logEndCasualGame();

    public void logEndChallengesGame();

    public void logStartCasualGame();

    public void logStartChallengesGame();

    public void logHelpStart();
}
