// Stand-in for a UPnP device (no network): a device has an identity (UDN), a type and details with
// its friendly name. It keeps the commands sent to it, in order.
package org.fourthline.cling.model.meta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Device {
    private final String identity;
    private final String type;
    private final DeviceDetails details;
    private final List<String> commands = new ArrayList<>();

    public Device(String identity, String type, String friendlyName) {
        this.identity = identity;
        this.type = type;
        this.details = new DeviceDetails(friendlyName);
    }

    /**
     * Gives a string here; Cling's Device returns a DeviceIdentity here, and a DeviceType from
     * getType.
     */
    public String getIdentity() {
        return identity;
    }

    public String getType() {
        return type;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    /** Records a command sent to this device, e.g. "Play" or "Seek 00:01:00". */
    public void receive(String command) {
        commands.add(command);
    }

    public List<String> getCommands() {
        return Collections.unmodifiableList(commands);
    }

    @Override
    public String toString() {
        return details.getFriendlyName() + " (" + identity + ")";
    }
}
