/*
 * Resolves the plugin's PlaceholderAPI placeholders for tournament state, the crabmas event and a
 * player's level, entropy and fishing statistics. onPlaceholderRequest tests identifiers in three
 * groups. Tournament identifiers need no player, and crabmas identifiers read the event map.
 * Per-player identifiers need the player's loaded data. A matching identifier returns a string,
 * and one that matches nothing returns null.
 */
package me.calrovo.command;

import java.text.NumberFormat;

import me.calrovo.PyroFishingPro;
import me.calrovo.event.EventType;
import me.calrovo.event.events.CrabmasEvent;
import me.calrovo.fish2.FishingStats;
import me.calrovo.fish2.FishingStats.StatType;
import me.calrovo.fish2.PlayerData;
import me.calrovo.tournament.TournamentManager;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class PyroPlaceholderExpansion extends PlaceholderExpansion
{
    // Plugin
    private PyroFishingPro plugin = PyroFishingPro.getPlugin(PyroFishingPro.class);

    @Override
    public boolean canRegister()
    {
        // Registration is allowed unconditionally, with no dependency check.
        return true;
    }

    @Override
    public String getAuthor()
    {
        return "ReelMaker";
    }

    @Override
    public String getIdentifier()
    {
        // The identifier is the placeholder prefix, so a player's level is written as
        // %PyroFishingPro_level%.
        return "PyroFishingPro";
    }

    @Override
    public String getVersion()
    {
        // The version reported to PlaceholderAPI is the plugin's own description version.
        return plugin.getDescription().getVersion();
    }

    @Override
    public boolean persist()
    {
        // Returning true keeps the expansion registered when PlaceholderAPI reloads its
        // expansions.
        return true;
    }

    /**
     * Tournament identifiers are answered first. timetilltournament gives the remaining time
     * inside the OnGoing message while a tournament runs, and otherwise gives the time until the
     * next one. The first, second and third name and score entries read the keys and values of
     * getScores by iteration position. They give an empty string when no tournament is running or
     * there are too few scores; for example, with two scores tournament_third_name is empty. A
     * null return at the end tells PlaceholderAPI that the identifier is unknown.
     */
    @SuppressWarnings("deprecation")
    @Override
    public String onPlaceholderRequest(Player player, String identifier)
    {
        // Check if it's a tournament
        if (identifier.equals("timetilltournament"))
        {
            // Check if it's ongoing, or get how long till next tournament
            if (TournamentManager.getInstance().isRunning())
                return plugin.getMessage("Placeholders.TimeTillTournament.OnGoing")
                        .replaceAll("%time%", PyroFishingPro.formatTime(TournamentManager.getInstance().getTimeLeft()));

            // Get how long till next tournament
            else
                return PyroFishingPro.formatTime(TournamentManager.getInstance().getSecondsUntilNext());
        }

        else if (identifier.equals("istournament"))
            return TournamentManager.getInstance().isRunning() + "";

        else if (identifier.equals("tournamenttype"))
            return TournamentManager.getInstance().isRunning() ? TournamentManager.getInstance().getCurrent().getKey() : "N/A";

        else if (identifier.equals("tournament_first_name"))
            return TournamentManager.getInstance().isRunning() && TournamentManager.getInstance().getCurrent().getScores().size() > 0 ? (String)
                    TournamentManager.getInstance().getCurrent().getScores().keySet().toArray()[0] : "";

        else if (identifier.equals("tournament_second_name"))
            return TournamentManager.getInstance().isRunning() && TournamentManager.getInstance().getCurrent().getScores().size() > 1 ? (String)
                    TournamentManager.getInstance().getCurrent().getScores().keySet().toArray()[1] : "";

        else if (identifier.equals("tournament_third_name"))
            return TournamentManager.getInstance().isRunning() && TournamentManager.getInstance().getCurrent().getScores().size() > 2 ? (String)
                    TournamentManager.getInstance().getCurrent().getScores().keySet().toArray()[2] : "";

        else if (identifier.equals("tournament_first_score"))
            return TournamentManager.getInstance().isRunning() && TournamentManager.getInstance().getCurrent().getScores().size() > 0 ? TournamentManager.getInstance()
                    .getCurrent().getScores().values().toArray()[0] + "" : "";

        else if (identifier.equals("tournament_second_score"))
            return TournamentManager.getInstance().isRunning() && TournamentManager.getInstance().getCurrent().getScores().size() > 1 ? TournamentManager.getInstance()
                    .getCurrent().getScores().values().toArray()[1] + "" : "";

        else if (identifier.equals("tournament_third_score"))
            return TournamentManager.getInstance().isRunning() && TournamentManager.getInstance().getCurrent().getScores().size() > 2 ? TournamentManager.getInstance()
                    .getCurrent().getScores().values().toArray()[2] + "" : "";

        // Check for crabmas
        if (identifier.contains("crabmas"))
        {
            // Events are null while disabled: answered as an inactive event
            if (plugin.getDataManager().getEvents() == null)
                return plugin.getMessage("Commands.Events.Misc.NotFound");

            // Get necessary classes
            CrabmasEvent crabmas = (CrabmasEvent) plugin.getDataManager().getEvents().get(EventType.CRABMAS);

            // Any identifier containing "crabmas" reaches this block, and the CRABMAS entry is
            // cast to CrabmasEvent. An inactive event gives the NotFound message instead of a
            // biome or time. Any other crabmas identifier falls through to the per-player checks
            // and ends up unmatched.
            if (identifier.equals("events_crabmas_biome"))
                return crabmas.isActive() ? plugin.getMessage("Biomes." + crabmas.getBiome()) :
                        plugin.getMessage("Commands.Events.Misc.NotFound");

            else if (identifier.equals("events_crabmas_time"))
                return crabmas.isActive() ? crabmas.getTimeLeft() : plugin.getMessage("Commands.Events.Misc.NotFound");
        }

        // Check if the player is null
        if (player == null || !plugin.getDataManager().getPlayerDataMap().containsKey(player.getName()))
            return "";

        // Get necessary classes
        PlayerData playerData = plugin.getDataManager().getPlayerData(player);
        // Per-player identifiers require the player's entry in the player data map; without it the
        // method has already returned an empty string instead of null. Counts come from getStat,
        // and longest fish and money made come from getDecimalStat, each turned into text by
        // concatenation. entropy_formatted uses the default locale's number grouping, so 1234567
        // appears as 1,234,567 in an English locale.
        FishingStats stats = playerData.getStats();

        // Check for stats
        if (identifier.equals("entropy"))
            return playerData.getEntropy() + "";

        else if (identifier.equals("entropy_formatted"))
            return NumberFormat.getInstance().format(playerData.getEntropy());

        else if (identifier.equals("level"))
            return playerData.getLevel() + "";

        else if (identifier.equals("currentxp"))
            return playerData.getXp() + "";

        else if (identifier.equals("requiredxp"))
            return playerData.getLevelUpExperience() + "";

        else if (identifier.equals("skillpoints"))
            return playerData.getSkillPoints() + "";

        else if (identifier.equals("augmentscrafted"))
            return stats.getStat(StatType.AugmentsCrafted) + "";

        else if (identifier.equals("bronzefishcaught"))
            return stats.getStat(StatType.BronzeFishCaught) + "";

        else if (identifier.equals("silverfishcaught"))
            return stats.getStat(StatType.SilverFishCaught) + "";

        else if (identifier.equals("goldfishcaught"))
            return stats.getStat(StatType.GoldFishCaught) + "";

        else if (identifier.equals("diamondfishcaught"))
            return stats.getStat(StatType.DiamondFishCaught) + "";

        else if (identifier.equals("platinumfishcaught"))
            return stats.getStat(StatType.PlatinumFishCaught) + "";

        else if (identifier.equals("mythicalfishcaught"))
            return stats.getStat(StatType.MythicalFishCaught) + "";

        else if (identifier.equals("totalfishcaught"))
            return stats.getStat(StatType.TotalFishCaught) + "";

        else if (identifier.equals("crabskilled"))
            return stats.getStat(StatType.CrabsKilled) + "";

        else if (identifier.equals("longestfish"))
            return stats.getDecimalStat(StatType.LongestFish) + "";

        else if (identifier.equals("moneymade"))
            return stats.getDecimalStat(StatType.MoneyMade) + "";

        else if (identifier.equals("fishgutted"))
            return stats.getStat(StatType.FishGutted) + "";

        else if (identifier.equals("fishkilled"))
            return stats.getStat(StatType.FishKilled) + "";

        else if (identifier.equals("deliveriesmade"))
            return stats.getStat(StatType.DeliveriesMade) + "";

        else if (identifier.equals("tournamentswon"))
            return stats.getStat(StatType.TournamentsWon) + "";

        else if (identifier.equals("totalcustomcaught"))
            return stats.getTotalCustomCaught() + "";

        else if (identifier.equals("fishtilldelivery"))
            return stats.getFishTillDelivery() + "";

        // Return null if it didn't match
        return null;
    }

}
