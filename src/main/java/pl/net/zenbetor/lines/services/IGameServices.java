/*
 * Declares the online game services contract. It covers login with a listener that reports success
 * or error, score submission for each mode, one-shot unlocks at fixed point thresholds per mode,
 * and achievements advanced by progress counts.
 */
package pl.net.zenbetor.lines.services;

public interface IGameServices
{
	/**
	 * Passed to login to learn whether signing in succeeded or failed.
	 */
	public interface IGameServicesListener
	{
		public void loginSuccess();

		public void loginError();
	}

	public void login(IGameServicesListener listener);

	public void logout();

	public boolean isLoggedIn();

	public void showAchievements();

	public void showLeaderboards();

	public void submitCasualScore(long score);

	public void submitChallengesScore(long score);

	public void unlockGet100PointsInCasualMode();

	public void unlockGet500PointsInCasualMode();

	public void unlockGet1000PointsInCasualMode();

	public void unlockGet5000PointsInCasualMode();

	public void unlockGet10000PointsInCasualMode();

	public void unlockGet100PointsInChallengesMode();

	public void unlockGet500PointsInChallengesMode();

	public void unlockGet1000PointsInChallengesMode();

	public void unlockGet5000PointsInChallengesMode();

	public void unlockGet10000PointsInChallengesMode();

	/**
	 * These take a count instead of unlocking outright, so an implementation can report partial
	 * progress.
	 */
	public void progressRemoveNSquaresInCasualMode(int progress);

	public void progressRemoveNSquaresInChallengesModes(int progress);

	public void progressPlayNTimes(int progress);

	public void progressPlayNDifferentDays(int progress);
}
