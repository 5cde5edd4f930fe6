/*
 * Provides a server plugin with three player commands that quote a price for repairing the held
 * item, charge for it, or print help. On enable, Vault's economy service is looked up and kept in
 * the static econ field; if it cannot be found, the plugin disables itself before registering its
 * listener or writing its config. repair-cost reports cal_price, which maps the held item's
 * material to a configured price and adds a charge per enchantment. repair-item checks permission
 * and damage, withdraws that price through take_money, and only then calls repair_item, which sets
 * the held item's durability from calcDurability.
 */
package mc.hersheybar.repair;

import java.util.Collection;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
        public static Economy economy = null;
        /**
         * Filled by setupEconomy during onEnable and read by take_money. Because it is static,
         * every instance of the class shares one value, and it stays null when Vault or an economy
         * provider is missing.
         */
        public static Economy econ = null;
        /**
         * The logger named Minecraft, used by onEnable for the start message and the missing-Vault
         * message.
         */
        private static final Logger log = Logger.getLogger("Minecraft");
        /**
         * Created with the plugin but registered for events in onEnable only after the economy has
         * been found.
         */
        public final listen listener = new listen();
        
        /**
         * Dispatches on the command's registered name, not on the alias in label, and returns true
         * on every path. args is never read, so any extra words after a command are ignored.
         */
        public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args )

    {

       // Every command needs a player sender; any other sender, such as the console, is told so.
       if(!(sender instanceof Player)){
           sender.sendMessage(ChatColor.RED+"[Repair-Me] Only players can use this command!");
           return true;
       }
       Player pl = (Player) sender;

       if(cmd.getName().equalsIgnoreCase("repair-cost")) {

            // Quoting only reads the held item and the config. Nothing is charged and there is no
            // permission or damage check, so any held item gets a quote, and the quote is 0 when
            // no material group or enchantment matches.
            int price = cal_price(pl);
            pl.sendMessage(ChatColor.GREEN + "[Repair-Me] To repair your item it will cost: $" + price);
            return true;   
       }
       else if(cmd.getName().equalsIgnoreCase("repair-item")) {
           // Only repair-item checks RepairMe.use; repair-cost and repair-me answer any player.
           if(!pl.hasPermission("RepairMe.use")){
                pl.sendMessage(ChatColor.RED+"[Repair-Me] You can't use this command!");
                return true;
           }
           // An undamaged item has nothing to repair, so nothing is charged for it.
           if(pl.getItemInHand().getDurability() <= 0){
                pl.sendMessage(ChatColor.RED+"[Repair-Me] This item isn't damaged!");
                return true;
           }
           // The price is computed from the same item and config that repair-cost reads, so the
           // amount charged matches a quote given just before.
           int price = cal_price(pl);
           // take_money withdraws the money before repair_item runs. Its false result covers two
           // cases: the balance is too low, or the provider refused the withdrawal. In the second
           // case the player sees the economy's error as well as the message below.
           boolean valid = take_money(pl,price);
           if(valid){
               // repair_item returns true on every path, so its value carries no information and
               // is not checked.
               repair_item(pl);
               pl.sendMessage(ChatColor.GREEN+"[Repair-Me] Item has been repaired!");
           }else{
               // The price comes before the text so the player sees the amount that was needed.
               pl.sendMessage(ChatColor.RED+"[Repair-Me] "+ price+ " You don't have enough money to repair this item!");
           }
       }
       // A plain if rather than an else-if. The repair-item branch does not return, so control
       // reaches this check, which matches only repair-me.
       if(cmd.getName().equalsIgnoreCase("repair-me")) {
           pl.sendMessage(ChatColor.GREEN + "------------Repair v1.0------------");
           pl.sendMessage(ChatColor.GREEN + "[Repair-Me] repair-cost: To see how much your item will cost to repair");
           pl.sendMessage(ChatColor.GREEN + "[Repair-Me] repair-item: To repair your item");
           pl.sendMessage(ChatColor.GREEN + "------------Repair v1.0------------");
       }

    // if the return is false it will show the plugin info

    return true;

   }
         /**
          * Sets the held item's durability through calcDurability, passing a per-material amount.
          * The material groups are separate if-chains, but each material appears in only one of
          * them, so at most one setter runs. Items of unlisted types, and undamaged items, are
          * left unchanged, and true is returned in every case.
          */
         public boolean repair_item(Player pl){
              if(pl.getItemInHand().getDurability() > 0){
                // The maximum durability of the held item's material type, passed along to
                // calcDurability.
                short max = pl.getItemInHand().getData().getItemType().getMaxDurability();
                // The MaterialData byte widened to short, so it lies between -128 and 127.
                // calcDurability works from this value, not from getDurability.
                short data = pl.getItemInHand().getData().getData();
                  // The bow test stands alone; after it, a bow passes through every later chain
                  // without matching.
                  if(pl.getItemInHand().getType().equals(Material.BOW)){
                      pl.getItemInHand().setDurability(this.calcDurability(data, max, 128));
                  }
                  //==============IRON================
                if(pl.getItemInHand().getType().getId() == 257){
                      pl.getItemInHand().setDurability(this.calcDurability(data, max, 83));
                }else if(pl.getItemInHand().getType().equals(Material.IRON_SWORD)){
                      pl.getItemInHand().setDurability(this.calcDurability(data, max, 125));
                }else if(pl.getItemInHand().getType().equals(Material.IRON_AXE)){
                      pl.getItemInHand().setDurability(this.calcDurability(data, max, 83));
                }else if(pl.getItemInHand().getType().equals(Material.IRON_SPADE)){
                      pl.getItemInHand().setDurability(this.calcDurability(data, max, 250));
                }else if(pl.getItemInHand().getType().equals(Material.IRON_HOE)){
                      pl.getItemInHand().setDurability(this.calcDurability(data, max, 125));
                }else if(pl.getItemInHand().getType().equals(Material.IRON_BOOTS)){
                      pl.getItemInHand().setDurability(this.calcDurability(data, max, 56));
                }else if(pl.getItemInHand().getType().equals(Material.IRON_CHESTPLATE)){
                      pl.getItemInHand().setDurability(this.calcDurability(data, max, 30));
                }else if(pl.getItemInHand().getType().equals(Material.IRON_HELMET)){
                       pl.getItemInHand().setDurability(this.calcDurability(data, max, 33));
                }else if(pl.getItemInHand().getType().equals(Material.IRON_LEGGINGS)){
                      pl.getItemInHand().setDurability(this.calcDurability(data, max, 32));
                }
                // =================STONE================
                 if(pl.getItemInHand().getType().equals(Material.STONE_PICKAXE)){
                      pl.getItemInHand().setDurability(this.calcDurability(data, max, 44));
                }else if(pl.getItemInHand().getType().equals(Material.STONE_HOE)){
                      pl.getItemInHand().setDurability(this.calcDurability(data, max, 66));
                }else if(pl.getItemInHand().getType().equals(Material.STONE_SWORD)){
                     pl.getItemInHand().setDurability(this.calcDurability(data, max, 66));
                }else if(pl.getItemInHand().getType().equals(Material.STONE_AXE)){
                      pl.getItemInHand().setDurability(this.calcDurability(data, max, 44));
                }else if(pl.getItemInHand().getType().equals(Material.STONE_SPADE)){
                      pl.getItemInHand().setDurability(this.calcDurability(data, max, 132));
                }
                // ===============GOLD=================
                if(pl.getItemInHand().getType().equals(Material.GOLD_PICKAXE)){
                     pl.getItemInHand().setDurability(this.calcDurability(data, max, 11));
                }else if(pl.getItemInHand().getType().equals(Material.GOLD_SWORD)){
                    pl.getItemInHand().setDurability(this.calcDurability(data, max, 16));
                }else if(pl.getItemInHand().getType().equals(Material.GOLD_AXE)){
                    pl.getItemInHand().setDurability(this.calcDurability(data, max, 11));
                }else if(pl.getItemInHand().getType().equals(Material.GOLD_SPADE)){
                    pl.getItemInHand().setDurability(this.calcDurability(data, max, 33));
                }else if(pl.getItemInHand().getType().equals(Material.GOLD_HOE)){
                    pl.getItemInHand().setDurability(this.calcDurability(data, max, 14));
                }else if(pl.getItemInHand().getType().equals(Material.GOLD_BOOTS)){
                    pl.getItemInHand().setDurability(this.calcDurability(data, max, 23));
                }else if(pl.getItemInHand().getType().equals(Material.GOLD_CHESTPLATE)){
                    pl.getItemInHand().setDurability(this.calcDurability(data, max, 14));
                }else if(pl.getItemInHand().getType().equals(Material.GOLD_HELMET)){
                    pl.getItemInHand().setDurability(this.calcDurability(data, max, 15));
                }else if(pl.getItemInHand().getType().equals(Material.GOLD_LEGGINGS)){
                    pl.getItemInHand().setDurability(this.calcDurability(data, max, 15));
                }
                
                // =============WOOD===========================
                if(pl.getItemInHand().getType().equals(Material.WOOD_PICKAXE)){
                    pl.getItemInHand().setDurability(this.calcDurability(data, max, 20));
                }else if(pl.getItemInHand().getType().equals(Material.WOOD_SWORD)){
                    pl.getItemInHand().setDurability(this.calcDurability(data, max, 30));
                }else if(pl.getItemInHand().getType().equals(Material.WOOD_HOE)){
                    pl.getItemInHand().setDurability(this.calcDurability(data, max, 30));
                }else if(pl.getItemInHand().getType().equals(Material.WOOD_AXE)){
                    pl.getItemInHand().setDurability(this.calcDurability(data, max, 20));
                }else if(pl.getItemInHand().getType().equals(Material.WOOD_SPADE)){
                    pl.getItemInHand().setDurability(this.calcDurability(data, max, 60));
                }
                // ===================diamond===========================
                if(pl.getItemInHand().getType().equals(Material.DIAMOND_PICKAXE)){
                    pl.getItemInHand().setDurability(this.calcDurability(data, max, 521));
                }else if(pl.getItemInHand().getType().equals(Material.DIAMOND_SWORD)){
                   pl.getItemInHand().setDurability(this.calcDurability(data, max, 781));
                }else if(pl.getItemInHand().getType().equals(Material.DIAMOND_AXE)){
                   pl.getItemInHand().setDurability(this.calcDurability(data, max, 521));
                }else if(pl.getItemInHand().getType().equals(Material.DIAMOND_SPADE)){
                    pl.getItemInHand().setDurability(this.calcDurability(data, max, 1562));
                }else if(pl.getItemInHand().getType().equals(Material.DIAMOND_HOE)){
                   pl.getItemInHand().setDurability(this.calcDurability(data, max, 781));
                }else if(pl.getItemInHand().getType().equals(Material.DIAMOND_BOOTS)){
                   pl.getItemInHand().setDurability(this.calcDurability(data, max, 108));
                }else if(pl.getItemInHand().getType().equals(Material.DIAMOND_CHESTPLATE)){
                   pl.getItemInHand().setDurability(this.calcDurability(data, max, 66));
                }else if(pl.getItemInHand().getType().equals(Material.DIAMOND_HELMET)){
                   pl.getItemInHand().setDurability(this.calcDurability(data, max, 73));
                }else if(pl.getItemInHand().getType().equals(Material.DIAMOND_LEGGINGS)){
                    pl.getItemInHand().setDurability(this.calcDurability(data, max, 32));
                }
              }
            return true;
         }
     
         /**
          * Returns 0 when data is zero or positive; otherwise returns data minus repair, clamped
          * at 0. With data 5 the result is 0. With data -10 and repair 83, -10 - 83 = -93 is below
          * zero, so the result is again 0. Every caller passes a positive repair amount, so for
          * these callers the result is always 0.
          */
         public short calcDurability(short data, short max, int repair){
            return (short) ((data >= 0) ? 0 : ((((data-repair) >= 0 )? (data-repair):0)));
         }
         /**
          * Charges price through the Vault economy, keyed by player name. Returns true only when
          * the balance covers price and the withdrawal reports success. econ is set by
          * setupEconomy in onEnable; when that fails, the plugin is disabled instead.
          */
         public  boolean take_money(Player player , int price){
            if (econ.has(player.getName(),price)) {
                    // The balance is read before the withdrawal, so the amount shown still
                    // includes price.
                    player.sendMessage(String.format("[Repair-Me]  You have %s", econ.format(econ.getBalance(player.getName()))));

                    // has was checked first, but the provider can still refuse the withdrawal, so
                    // the response is inspected rather than assumed.
                    EconomyResponse r = econ.withdrawPlayer(player.getName(), price);
                    if (r.transactionSuccess()) {
                        player.sendMessage(String.format(ChatColor.GREEN+"[Repair-Me] $"+price+" has been taken out of your account!"));
                        return true;
                    } else {
                         // Shows the provider's own error text; onCommand then adds its
                         // not-enough-money message as well.
                         player.sendMessage(String.format(ChatColor.RED+"[Repair-Me]  An error occured: %s", r.errorMessage));
                         return false;
                    }
            }else {
                             // A balance below price sends nothing here; onCommand tells the
                             // player.
                             return false;
            }
         }
        /**
         * Looks up a base price from the config by material group (bow, wood, stone, iron, gold or
         * diamond), then adds one enchant charge per enchantment. getInt yields 0 for a missing
         * key, and a type in no group has a base of 0. Example: a diamond sword with two
         * enchantments, with diamond set to 100 and enchant to 20, gives 100 + 2 × 20 = 140.
         */
        public int cal_price(Player pl){
            int price = 0;
            // =========================BOW===============
            if(pl.getItemInHand().getType().equals(Material.BOW)){
                price = getConfig().getInt("bow");
            }
            // ===============WOOD=======================
            if(pl.getItemInHand().getType().equals(Material.WOOD_SWORD)){
                price = getConfig().getInt("wood");
            }else if(pl.getItemInHand().getType().equals(Material.WOOD_PICKAXE)){
                price = getConfig().getInt("wood");
            }else if(pl.getItemInHand().getType().equals(Material.WOOD_AXE)){
                price = getConfig().getInt("wood");
            }else if(pl.getItemInHand().getType().equals(Material.WOOD_SPADE)){
                price = getConfig().getInt("wood");
            }else if(pl.getItemInHand().getType().equals(Material.WOOD_HOE)){
                price = getConfig().getInt("wood");
            }
            // ==============STONE======================
           if(pl.getItemInHand().getType().equals(Material.STONE_SWORD)){
                price = getConfig().getInt("stone");
            }else if(pl.getItemInHand().getType().equals(Material.STONE_PICKAXE)){
                price = getConfig().getInt("stone");
            }else if(pl.getItemInHand().getType().equals(Material.STONE_AXE)){
                price = getConfig().getInt("stone");
            }else if(pl.getItemInHand().getType().equals(Material.STONE_SPADE)){
                price = getConfig().getInt("stone");
            }else if(pl.getItemInHand().getType().equals(Material.STONE_HOE)){
                price = getConfig().getInt("stone");
            }
            // ======================IRON================
           if(pl.getItemInHand().getType().equals(Material.IRON_SWORD)){
                price = getConfig().getInt("iron");
            }else if(pl.getItemInHand().getType().equals(Material.IRON_PICKAXE)){
                price = getConfig().getInt("iron");
            }else if(pl.getItemInHand().getType().equals(Material.IRON_AXE)){
                price = getConfig().getInt("iron");
            }else if(pl.getItemInHand().getType().equals(Material.IRON_SPADE)){
                price = getConfig().getInt("iron");
            }else if(pl.getItemInHand().getType().equals(Material.IRON_HOE)){
                price = getConfig().getInt("iron");
            }else if(pl.getItemInHand().getType().equals(Material.IRON_BOOTS)){
                price = getConfig().getInt("iron");
            }else if(pl.getItemInHand().getType().equals(Material.IRON_CHESTPLATE)){
                 price = getConfig().getInt("iron");
            }else if(pl.getItemInHand().getType().equals(Material.IRON_LEGGINGS)){
                 price = getConfig().getInt("iron");
            }else if(pl.getItemInHand().getType().equals(Material.IRON_HELMET)){
                 price = getConfig().getInt("iron");
            }
            // =======================GOLD================
           if(pl.getItemInHand().getType().equals(Material.GOLD_SWORD)){
                price = getConfig().getInt("gold");
            }else if(pl.getItemInHand().getType().equals(Material.GOLD_PICKAXE)){
                price = getConfig().getInt("gold");
            }else if(pl.getItemInHand().getType().equals(Material.GOLD_AXE)){
                price = getConfig().getInt("gold");
            }else if(pl.getItemInHand().getType().equals(Material.GOLD_SPADE)){
                price = getConfig().getInt("gold");
            }else if(pl.getItemInHand().getType().equals(Material.GOLD_HOE)){
                price = getConfig().getInt("gold");
            }else if(pl.getItemInHand().getType().equals(Material.GOLD_BOOTS)){
                price = getConfig().getInt("gold");
            }else if(pl.getItemInHand().getType().equals(Material.GOLD_CHESTPLATE)){
                 price = getConfig().getInt("gold");
            }else if(pl.getItemInHand().getType().equals(Material.GOLD_LEGGINGS)){
                 price = getConfig().getInt("gold");
            }else if(pl.getItemInHand().getType().equals(Material.GOLD_HELMET)){
                 price = getConfig().getInt("gold");
            }
            // =======================DIAMOND=====================
           if(pl.getItemInHand().getType().equals(Material.DIAMOND_SWORD)){
                price = getConfig().getInt("diamond");
            }else if(pl.getItemInHand().getType().equals(Material.DIAMOND_PICKAXE)){
                price = getConfig().getInt("diamond");
            }else if(pl.getItemInHand().getType().equals(Material.DIAMOND_AXE)){
                price = getConfig().getInt("diamond");
            }else if(pl.getItemInHand().getType().equals(Material.DIAMOND_SPADE)){
                price = getConfig().getInt("diamond");
            }else if(pl.getItemInHand().getType().equals(Material.DIAMOND_HOE)){
                price = getConfig().getInt("diamond");
            }else if(pl.getItemInHand().getType().equals(Material.DIAMOND_BOOTS)){
                price = getConfig().getInt("diamond");
            }else if(pl.getItemInHand().getType().equals(Material.DIAMOND_CHESTPLATE)){
                 price = getConfig().getInt("diamond");
            }else if(pl.getItemInHand().getType().equals(Material.DIAMOND_LEGGINGS)){
                 price = getConfig().getInt("diamond");
            }else if(pl.getItemInHand().getType().equals(Material.DIAMOND_HELMET)){
                 price = getConfig().getInt("diamond");
            }
            // ===============ENCHANTMENT===================
            if(pl.getItemInHand().getEnchantments() != null){
                  Collection<Integer> Enchants = pl.getItemInHand().getEnchantments().values();
                  int enchant_price = 0;
                  // each enchantment adds the configured charge, whatever its level
                  for(int level : Enchants){
                     enchant_price += getConfig().getInt("enchant");
                  }
                  price += enchant_price;
                  return price;
            }
            return price;
        }
        // enabled
      @Override
      public void onEnable(){
         
        // Checked first, so that a missing economy stops startup before the listener is registered
        // or the config file is written.
        if (!setupEconomy() ) {
            log.severe(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
            // The return below is still needed, because disablePlugin does not end this method.
            // Without it, startup would go on to register the listener for a disabled plugin.
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
         log.info("[Repair-Me] Has started!");
         PluginManager pm = this.getServer().getPluginManager();
         pm.registerEvents(listener, this);
         // copyDefaults(true) merges any defaults bundled with the plugin into the loaded config,
         // so missing keys such as iron or enchant take their default values. saveConfig then
         // writes the merged set to disk.
         this.getConfig().options().copyDefaults(true);
         this.saveConfig();
      }
      /**
       * Succeeds only when a plugin named Vault is loaded and an Economy service has been
       * registered with the server's services manager. The provider is stored in the static econ
       * field that take_money uses.
       */
      private boolean setupEconomy() {
         if (getServer().getPluginManager().getPlugin("Vault") == null) {
             return false;
         }
         RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
         if (rsp == null) {
             return false;
         }
         econ = rsp.getProvider();
         // A registration can still hand back a null provider, so the result checks the stored
         // provider rather than only the registration.
         return econ != null;
     }
     
}
