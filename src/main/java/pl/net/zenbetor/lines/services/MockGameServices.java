/*
 * Implements IGameServices with empty bodies: isLoggedIn returns false, and every other method
 * returns without effect.
 */
package pl.net.zenbetor.lines.services;

public class MockGameServices implements IGameServices
{
	/**
	 * Never calls back the listener, so neither loginSuccess nor loginError fires.
	 */
	@Override
	public void login(IGameServicesListener listener)
	{

	}

	@Override
	public void logout()
	{

	}

	/**
	 * Always false, since login here never signs anything in.
	 */
	@Override
	public boolean isLoggedIn()
	{
		return false;
	}

	@Override
	public void showAchievements()
	{

	}

	@Override
	public void showLeaderboards()
	{

	}

	/**
	 * Scores are discarded, and the unlock and progress methods below are ignored in the same way.
	 */
	@Override
	public void submitCasualScore(long score)
	{

	}

	@Override
	public void submitChallengesScore(long score)
	{

	}

	@Override
	public void unlockGet100PointsInCasualMode()
	{

	}

	@Override
	public void unlockGet500PointsInCasualMode()
	{

	}

	@Override
	public void unlockGet1000PointsInCasualMode()
	{

	}

	@Override
	public void unlockGet5000PointsInCasualMode()
	{

	}

	@Override
	public void unlockGet10000PointsInCasualMode()
	{

	}

	@Override
	public void unlockGet100PointsInChallengesMode()
	{

	}

	@Override
	public void unlockGet500PointsInChallengesMode()
	{

	}

	@Override
	public void unlockGet1000PointsInChallengesMode()
	{

	}

	@Override
	public void unlockGet5000PointsInChallengesMode()
	{

	}

	@Override
	public void unlockGet10000PointsInChallengesMode()
	{

	}

	@Override
	public void progressRemoveNSquaresInCasualMode(int progress)
	{

	}

	@Override
	public void progressRemoveNSquaresInChallengesModes(int progress)
	{

	}

	@Override
	public void progressPlayNTimes(int progress)
	{

	}

	@Override
	public void progressPlayNDifferentDays(int progress)
	{

	}

}
