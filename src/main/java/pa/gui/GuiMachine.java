/*
 * Base screen for machine containers. It adds a sliding info tab and two buttons that live inside
 * it. Each tick advances the tab's slide and places the buttons again; they show only while the
 * tab is fully open, and they act on the container's machine by sending PacketMachineAccess or
 * PacketRemoveUpgrade. Subclasses draw the panel and may narrow canChangeAccess. The tab is drawn
 * after the rest of the screen.
 */
package pa.gui;

import codechicken.nei.VisiblityData;
import codechicken.nei.api.INEIGuiHandler;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;

import pa.data.Constants;
import pa.gui.tab.Tab;
import pa.main.ProjectAlchemy;
import pa.network.PacketMachineAccess;
import pa.network.PacketRemoveUpgrade;
import pa.tile.TileMachine;

/**
 * Base screen of the machines. Its info tab, on the left of the panel, shows the owner and the
 * access level; while it is fully open it holds a button that steps the access level (open,
 * restricted, closed) and, on machines with an upgrade socket, one that takes the upgrade out.
 */
public abstract class GuiMachine extends GuiContainer implements INEIGuiHandler
{
	/**
	 * Indexed by the machine's access level, which is clamped to 0 to 2 before use.
	 */
	private static final String[] ACCESS_NAMES = { "Open", "Restricted", "Closed" };

	protected ContainerMachine machine;
	protected Tab infoTab;
	protected GuiButton accessButton;
	protected GuiButton upgradeButton;

	public GuiMachine(ContainerMachine machine)
	{
		super(machine);
		this.machine = machine;
		this.infoTab = new InfoTab(this);
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		this.accessButton = new GuiButton(0, 0, 0, 70, 20, "");
		this.upgradeButton = new GuiButton(1, 0, 0, 70, 20, "Remove Upgrade");
		this.field_146292_n.add(this.accessButton);
		this.field_146292_n.add(this.upgradeButton);
		placeButtons();
	}

	@Override
	public void func_73876_c()
	{
		super.func_73876_c();
		this.infoTab.update();
		placeButtons();
	}

	/**
	 * Keeps the buttons inside the info tab and shows them only while it is fully open.
	 */
	protected void placeButtons()
	{
		// Does nothing until the init method has created the buttons.
		if (this.accessButton == null)
			return;
		TileMachine tile = this.machine.machine;
		boolean shown = tile != null && this.infoTab.isFullyOpened();
		int x = getTabX(this.infoTab) + 8;
		// Offset 48 is the tab's top offset of 4 plus 44, which puts the buttons below the owner
		// and access lines.
		int y = this.field_147009_r + 4 + 44;
		this.accessButton.field_146128_h = x;
		this.accessButton.field_146129_i = y;
		this.accessButton.field_146125_m = shown;
		// Visible and enabled are set apart, so a player who may not change the level still sees
		// it.
		this.accessButton.field_146124_l = shown && canChangeAccess(tile);
		this.upgradeButton.field_146128_h = x;
		this.upgradeButton.field_146129_i = y + 24;
		this.upgradeButton.field_146125_m = shown && tile.socketSlot >= 0;
		// Enabled only while the socket slot holds an item. The slot is read only after the
		// visibility check has confirmed the index is not negative.
		this.upgradeButton.field_146124_l = this.upgradeButton.field_146125_m && tile.func_70301_a(tile.socketSlot) != null;
		// The label keeps its last text while the machine is missing.
		if (tile != null)
			this.accessButton.field_146126_j = ACCESS_NAMES[Math.max(0, Math.min(2, tile.getAccessLevel()))];
	}

	/**
	 * Only the owner, as this screen knows it, or anyone while the machine is unowned ("pa").
	 */
	protected boolean canChangeAccess(TileMachine tile)
	{
		String owner = tile.getOwner();
		// Compares against the client player's own name.
		return owner.equals("pa") || owner.equals(this.field_146297_k.field_71439_g.func_70005_c_());
	}

	protected int getTabX(Tab tab)
	{
		// A left tab ends at the panel's left edge, so it starts currentWidth pixels to the left
		// and grows leftward as it opens. A right tab starts at the panel's right edge.
		return tab.leftSide ? this.field_147003_i - tab.currentWidth : this.field_147003_i + this.field_146999_f;
	}

	@Override
	protected void func_73864_a(int x, int y, int button)
	{
		super.func_73864_a(x, y, button);
		// While the tab is fully open, only its top 22 pixels toggle it, so clicks on its buttons
		// don't close it. While it is closed or sliding, a left click anywhere in it toggles it.
		if (button == 0 && this.infoTab.contains(x, y, getTabX(this.infoTab), this.field_147009_r + 4)
				&& (!this.infoTab.isFullyOpened() || y < this.field_147009_r + 4 + 22))
			this.infoTab.toggleOpen();
	}

	@Override
	protected void func_146284_a(GuiButton button)
	{
		TileMachine tile = this.machine.machine;
		if (tile == null)
			return;
		// The level wraps around: Closed (2) becomes (2 + 1) % 3 = 0, Open. This only sends a
		// request; the label changes when the tile's level does.
		if (button == this.accessButton)
			ProjectAlchemy.proxy.sendPacketToServer(new PacketMachineAccess(tile, this.field_146297_k.field_71439_g.func_70005_c_(), (tile.getAccessLevel() + 1) % 3));
		else if (button == this.upgradeButton)
			ProjectAlchemy.proxy.sendPacketToServer(new PacketRemoveUpgrade(tile));
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		super.func_73863_a(mouseX, mouseY, partialTicks);
		// Uses the same corner as the click test and the button placement.
		this.infoTab.draw(getTabX(this.infoTab), this.field_147009_r + 4);
	}

	@Override
	public VisiblityData modifyVisiblity(GuiContainer gui, VisiblityData currentVisibility)
	{
		// Leaves NEI's visibility settings unchanged.
		return currentVisibility;
	}

	private class InfoTab extends Tab
	{
		public InfoTab(Gui gui)
		{
			super(gui);
			this.overlayColor = 0x3FA9F5;
			this.maxHeight = 100;
			this.maxWidth = 90;
		}

		@Override
		public void draw(int x, int y)
		{
			drawBackground(x, y);
			// Icon 17 is at column 1, row 1, so it is read from (16, 16) on the items sheet.
			drawIcon(Constants.ITEMS_PNG, 17, x + 2, y + 2);
			TileMachine tile = GuiMachine.this.machine.machine;
			// Text appears only at full size with a machine present. The access value itself is
			// the button's label, shown below the "Access:" line.
			if (!isFullyOpened() || tile == null)
				return;
			this.tabFontRenderer.func_78261_a("Info", x + 22, y + 6, 16777215);
			this.tabFontRenderer.func_78276_b("Owner: " + tile.getOwner(), x + 8, y + 24, 0);
			this.tabFontRenderer.func_78276_b("Access:", x + 8, y + 34, 0);
		}

		@Override
		public String getTooltip()
		{
			return "Info";
		}
	}
}
