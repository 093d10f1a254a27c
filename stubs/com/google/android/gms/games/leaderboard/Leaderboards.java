// Stand-in for Google Play Games' Leaderboards, over the leaderboards the host's part defines.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Leaderboards {
	public static class SubmitScoreResult extends Status {
		SubmitScoreResult() {
			super(0);
		}
	}

	public static class LoadScoresResult extends Status {
		private final List<LeaderboardScore> scores;

		LoadScoresResult(List<LeaderboardScore> scores) {
			super(0);
			this.scores = scores;
		}

		public List<LeaderboardScore> getScores() {
			return scores;
		}
	}

	public static class LeaderboardMetadataResult extends Status {
		private final List<Leaderboard> leaderboards;

		LeaderboardMetadataResult(List<Leaderboard> leaderboards) {
			super(0);
			this.leaderboards = leaderboards;
		}

		public List<Leaderboard> getLeaderboards() {
			return leaderboards;
		}
	}

	private final Map<String, Leaderboard> leaderboards = new LinkedHashMap<String, Leaderboard>();

	public void define(Leaderboard leaderboard) {
		leaderboards.put(leaderboard.getLeaderboardId(), leaderboard);
	}

	// Keeps the player's best score.
	public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String id, long score, String scoreTag) {
		// The scoreTag is ignored and the result always succeeds in this stub; the real call sends
		// the score to the Play Games service.
		Map<String, LeaderboardScore> bestScores = leaderboards.get(id).bestScores;
		LeaderboardScore best = bestScores.get(Games.player.getPlayerId());
		if (best == null || best.getRawScore() < score) {
			bestScores.put(Games.player.getPlayerId(), new LeaderboardScore(Games.player, score));
		}
		return new PendingResult<SubmitScoreResult>(new SubmitScoreResult());
	}

	/**
	 * span, leaderboardCollection and forceReload are ignored here, so the real call's time spans
	 * and public or social collections make no difference.
	 */
	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String id, int span, int leaderboardCollection, int maxResults, boolean forceReload) {
		return loadScores(id, maxResults, null);
	}

	// The scores around the player's own, as many as asked for.
	public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String id, int span, int leaderboardCollection, int maxResults, boolean forceReload) {
		return loadScores(id, maxResults, leaderboards.get(id).bestScores.get(Games.player.getPlayerId()));
	}

	// Ranks the best scores, highest first, and loads as many as asked for from the given score's place.
	private PendingResult<LoadScoresResult> loadScores(String id, int maxResults, LeaderboardScore around) {
		List<LeaderboardScore> ranked = new ArrayList<LeaderboardScore>(leaderboards.get(id).bestScores.values());
		Collections.sort(ranked, new Comparator<LeaderboardScore>() {
			public int compare(LeaderboardScore a, LeaderboardScore b) {
				return Long.compare(b.getRawScore(), a.getRawScore());
			}
		});
		for (int i = 0; i < ranked.size(); i++) {
			ranked.get(i).rank = i + 1;
		}
		int from = Math.max(0, Math.min(ranked.indexOf(around) - maxResults / 2, ranked.size() - maxResults));
		List<LeaderboardScore> scores = ranked.subList(from, Math.min(from + maxResults, ranked.size()));
		return new PendingResult<LoadScoresResult>(new LoadScoresResult(scores));
	}

	public PendingResult<LeaderboardMetadataResult> loadLeaderboardMetadata(GoogleApiClient client, String id, boolean forceReload) {
		List<Leaderboard> found = Collections.singletonList(leaderboards.get(id));
		return new PendingResult<LeaderboardMetadataResult>(new LeaderboardMetadataResult(found));
	}

	public PendingResult<LeaderboardMetadataResult> loadLeaderboardMetadata(GoogleApiClient client, boolean forceReload) {
		List<Leaderboard> all = new ArrayList<Leaderboard>(leaderboards.values());
		return new PendingResult<LeaderboardMetadataResult>(new LeaderboardMetadataResult(all));
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String id) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("com.google.android.gms.games.LEADERBOARD_ID", id);
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}
}
