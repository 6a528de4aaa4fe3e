/*
 * Stand-in for the device SDK's air conditioner code library. A code file (downloaded from the
 * cloud stand-in) is JSON of a BLIrdaConProduct; a code made from it names the product and the
 * state to set, in the Packet JSON form that the device stand-in sends out.
 */
package cn.com.broadlink.blirdaconlib;

import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.norvidor.devicesim.Packet;

public class BLIrdaConLib {

	/** The product described by the code file; null when it can't be read. */
	public BLIrdaConProduct irda_con_get_info(String file) {
		try (Reader r = new FileReader(file, StandardCharsets.UTF_8)) {
			return Packet.GSON.fromJson(r, BLIrdaConProduct.class);
		} catch (Exception e) {
			return null;
		}
	}

	/** The code that sets the air conditioner to state; null when the file can't be read. */
	public byte[] irda_low_data_output(String file, int flag, int frequency, BLIrdaConState state) {
		BLIrdaConProduct product = irda_con_get_info(file);
		if (product == null) return null;
		return Packet.build("ac", product.name, Packet.map("flag", flag, "frequency", frequency, "state", state));
	}
}
