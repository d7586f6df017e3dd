/*
 * Creates four per-player tables keyed by UUID (fishing stats, RPG main data, skills and effects)
 * and inserts a default row for a player into each one. The stats table's columns are generated
 * from the FishingStats.StatType values, so both the CREATE and the INSERT follow enum order. The
 * other three tables use fixed column lists. Each statement gets its own connection from
 * plugin.database, and an SQLException is printed rather than thrown. createTables must have run
 * before insertDefaultRows, or the inserts have no tables to write to.
 */
package me.calrovo.storage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import me.calrovo.PyroFishingPro;
import me.calrovo.fish2.FishingStats;

import org.bukkit.entity.Player;

public class PlayerStatsDao {

    /**
     * The plugin instance is captured when this object is constructed. Table names and the debug
     * flag are read through it on every call.
     */
    private PyroFishingPro plugin = PyroFishingPro.getInstance();

    /**
     * The stats statement is built first but executed last, after the three RPG tables. Because of
     * IF NOT EXISTS, an existing table is left as it is, so adding a StatType constant later does
     * not add a column to a stats table that already exists.
     */
    public void createTables() {
        //Fish stats
        StringBuilder command = new StringBuilder("CREATE TABLE IF NOT EXISTS " + plugin.database.statsTable + " "
                + "(UUID VARCHAR(100),");
        // Each StatType becomes one column named by its toString(). Every column definition ends
        // with a comma, which the PRIMARY KEY clause that follows then closes.
        for (FishingStats.StatType statType : FishingStats.StatType.values()) {
            // Only LongestFish and MoneyMade are stored as DOUBLE; every other stat is an INT
            // column.
            if (statType == FishingStats.StatType.LongestFish || statType == FishingStats.StatType.MoneyMade) {
                command.append(statType.toString()).append(" DOUBLE,");
            } else {
                command.append(statType.toString()).append(" INT(100),");
            }
        }
        // Making UUID the primary key is what lets the INSERT IGNORE statements in
        // insertDefaultRows skip players who already have a row.
        command.append("PRIMARY KEY (UUID))");


        /*
        Fish Rpg
         */
        StringBuilder cmd = new StringBuilder("CREATE TABLE IF NOT EXISTS " + plugin.database.rpgTable + " "
                + "(UUID VARCHAR(100),");
        cmd.append("ENTROPY INT(100),");
        cmd.append("LEVEL INT(100),");
        cmd.append("EXPERIENCE INT(100),");
        cmd.append("EXPERIENCE_NEEDED INT(100),");
        cmd.append("SKILL_POINTS INT(100),");
        // MONEY_LIMIT_TIME is BIGINT so it can hold the long value set at parameter 7 of the main
        // insert.
        cmd.append("MONEY_LIMIT_TIME BIGINT(19),");
        cmd.append("MONEY_LIMIT_EARNED DOUBLE,");
        cmd.append("PRIMARY KEY (UUID))");

        // Each table has its own try block, so if one CREATE fails it is logged and the next table
        // is still attempted.
        try (Connection connection = plugin.database.getConnection();
             PreparedStatement preparedStatement = connection.prepareStatement(cmd.toString())) {
            preparedStatement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        /*
        Fish Rpg Skills
         */
        cmd = new StringBuilder("CREATE TABLE IF NOT EXISTS " + plugin.database.skillsTable + " "
                + "(UUID VARCHAR(100),");
        cmd.append("BETTER_GUTTING INT(100),");
        cmd.append("LUCK_OF_THE_CATCH INT(100),");
        cmd.append("MASTER_AUGMENTER INT(100),");
        cmd.append("TOTEM_LEADER INT(100),");
        cmd.append("DIVINE_JUDGEMENT INT(100),");
        cmd.append("TRIBAL_SHOUT INT(100),");
        cmd.append("COMBO_CATCHER INT(100),");
        cmd.append("AUGMENT_INFUSION INT(100),");
        cmd.append("PRIMARY KEY (UUID))");

        try (Connection connection = plugin.database.getConnection();
             PreparedStatement preparedStatement = connection.prepareStatement(cmd.toString())) {
            preparedStatement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        /*
           Fish Rpg Effects
        */
        cmd = new StringBuilder("CREATE TABLE IF NOT EXISTS " + plugin.database.effectsTable + " "
                + "(UUID VARCHAR(100),");
        cmd.append("INCREASE_CAPACITY INT(100),");
        // Two columns are appended in one call. Their order here matches the column list in the
        // effects insert.
        cmd.append("OVERCLOCKED INT(100)," + "EXPERT_DELIVERER INT(100),");
        cmd.append("PAY_RISE INT(100),");
        cmd.append("LUCKY_CHARM INT(100),");
        cmd.append("PRIMARY KEY (UUID))");

        try (Connection connection = plugin.database.getConnection();
             PreparedStatement preparedStatement = connection.prepareStatement(cmd.toString())) {
            preparedStatement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Runs the stats CREATE built at the top of the method.
        try (Connection connection = plugin.database.getConnection();
             PreparedStatement preparedStatement = connection.prepareStatement(command.toString())) {
            preparedStatement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of the four inserts is INSERT IGNORE, so calling this again for a player who already
     * has rows keeps their stored values.
     */
    public void insertDefaultRows(Player player) {
        StringBuilder command = new StringBuilder("INSERT IGNORE INTO " + plugin.database.statsTable + " (UUID");
        for (FishingStats.StatType statType : FishingStats.StatType.values()) {
            command.append(",").append(statType.toString());
        }
        // One placeholder is for UUID, plus one per StatType. With N stat types this gives N+1
        // placeholders, matching the N+1 columns listed above.
        command.append(") VALUES (?");
        for (int i = 0; i < FishingStats.StatType.values().length; i++) {
            command.append(",?");
        }
        command.append(")");

        //STATS
        try (Connection connection = plugin.database.getConnection();
             PreparedStatement preparedStatement = connection.prepareStatement(command.toString())) {
            preparedStatement.setString(1, player.getUniqueId().toString());
            // Enum position i maps to parameter i+2, because JDBC indices start at 1 and index 1
            // is UUID. So parameter 9 is enum position 7 and parameter 15 is position 13, and
            // these checks must stay in step with the DOUBLE columns chosen in createTables.
            for (int i = 0; i < FishingStats.StatType.values().length; i++) {
                // parameters 9 and 15 are the DOUBLE columns
                if (i + 2 == 9 || i + 2 == 15) {
                    preparedStatement.setDouble(i + 2, 0);
                } else {
                    preparedStatement.setInt(i + 2, 0);
                }
            }
            preparedStatement.execute();
        } catch (SQLException e) {
            e.printStackTrace();
        }



        /*
        FISH RPG

        Main
         */

        command = new StringBuilder("INSERT IGNORE INTO " + plugin.database.rpgTable + " ");
        // The eight columns line up one-to-one with the eight placeholders that are set below.
        command.append("(UUID,ENTROPY,LEVEL,EXPERIENCE,EXPERIENCE_NEEDED," +
                "SKILL_POINTS,MONEY_LIMIT_TIME,MONEY_LIMIT_EARNED) " +
                "VALUES (?,?,?,?,?,?,?,?)");

        try (Connection connection = plugin.database.getConnection();
             PreparedStatement preparedStatement = connection.prepareStatement(command.toString())) {
            preparedStatement.setString(1, player.getUniqueId().toString());
            preparedStatement.setInt(2, 0);
            preparedStatement.setInt(3, 0);
            preparedStatement.setInt(4, 0);
            preparedStatement.setInt(5, 2000); //Default xp need
            preparedStatement.setInt(6, 0);
            preparedStatement.setLong(7, 0L);
            preparedStatement.setDouble(8, 0);
            // The count is 0 when the UUID already exists, because IGNORE skips the row. So the
            // debug message is logged only for a newly created player.
            int amountUpdated = preparedStatement.executeUpdate();
            if (plugin.database.debug) {
                if (amountUpdated > 0) {
                    plugin.getLogger().info("Player with UUID: '"
                            + player.getUniqueId().toString() + "' had default record set. (new player creation)");
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        /*
        FISH RPG

        Skills
         */

        command = new StringBuilder("INSERT IGNORE INTO " + plugin.database.skillsTable + " ");
        command.append("(UUID,BETTER_GUTTING,LUCK_OF_THE_CATCH,MASTER_AUGMENTER," +
                "TOTEM_LEADER,DIVINE_JUDGEMENT,TRIBAL_SHOUT,COMBO_CATCHER,AUGMENT_INFUSION)" +
                "VALUES (?,?,?,?,?,?,?,?,?)");

        try (Connection connection = plugin.database.getConnection();
             PreparedStatement preparedStatement = connection.prepareStatement(command.toString())) {
            preparedStatement.setString(1, player.getUniqueId().toString());
            // Sets parameters 2 through 9, the eight skill columns, all to zero.
            for (int i = 0; i < 8; i++) {
                preparedStatement.setInt(i + 2, 0);
            }
            preparedStatement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        /*
        FISH RPG

        Effects
         */

        command = new StringBuilder("INSERT IGNORE INTO " + plugin.database.effectsTable + " ");
        command.append("(UUID,INCREASE_CAPACITY,OVERCLOCKED,EXPERT_DELIVERER,PAY_RISE,LUCKY_CHARM) " +
                "VALUES (?,?,?,?,?,?)");

        try (Connection connection = plugin.database.getConnection();
             PreparedStatement preparedStatement = connection.prepareStatement(command.toString())) {
            preparedStatement.setString(1, player.getUniqueId().toString());
            // The five effect columns start at -1, unlike the skill columns, which start at 0.
            preparedStatement.setInt(2, -1);
            preparedStatement.setInt(3, -1);
            preparedStatement.setInt(4, -1);
            preparedStatement.setInt(5, -1);
            preparedStatement.setInt(6, -1);
            preparedStatement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
