// A small replacement of RealisticSeasons: the seasons.
package me.casperge.realisticseasons.season;

public enum Season {
	SPRING, SUMMER, FALL, WINTER
}
