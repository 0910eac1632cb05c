/*
 * Pairs a list of GameTypeEntity types with a list of GamesEntity games; the two are stored
 * independently and nothing ties their sizes or order together.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

public class GameCategoryEntity extends BaseEntity {
	@FieldName(fieldName = "types")
	private List<GameTypeEntity> types;
	@FieldName(fieldName = "games")
	private List<GamesEntity> games;

	public List<GameTypeEntity> getTypes() {
		return types;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show through getTypes.
	 */
	public void setTypes(List<GameTypeEntity> types) {
		this.types = types;
	}

	public List<GamesEntity> getGames() {
		return games;
	}

	public void setGames(List<GamesEntity> games) {
		this.games = games;
	}
}
