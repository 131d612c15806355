/*
 * Message of type CONFIGURATION that carries an encoded segment and a client role, with value
 * equality over both fields.
 */
package ads.banner;

public class ConfigurationEvent extends Message2 {

    public EncodedSegment encoding;
    public ClientRoleHolder.ClientRole clientRole;

    public ConfigurationEvent(EncodedSegment configurationParams, ClientRoleHolder.ClientRole clientRole) {
        super(Message2.Type.CONFIGURATION);
        this.encoding = configurationParams;
        this.clientRole = clientRole;
    }

    public ClientRoleHolder.ClientRole getClientRole() {
        return clientRole;
    }

    public EncodedSegment getEncoding() {
        return encoding;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test lets a subclass instance compare equal, and the message type itself
        // is not compared.
        if (!(o instanceof ConfigurationEvent)) {
            return false;
        }

        ConfigurationEvent configurationEvent = (ConfigurationEvent) o;
        // Each field is compared null-safely: two nulls match, and a null never matches a
        // non-null.
        if (encoding != null) {
            if (!encoding.equals(configurationEvent.encoding)) {
                return false;
            }
        } else if (configurationEvent.encoding != null) {
            return false;
        }

        if (clientRole != null) {
            if (!clientRole.equals(configurationEvent.clientRole)) {
                return false;
            }
        } else if (configurationEvent.clientRole != null) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        // Produces text in the form [<type> encoding=<encoding>, client_role=<role>], using each
        // field's own toString and getType() for the type.
        return "[" + getType() + " encoding="
                + encoding + ", client_role=" + clientRole + "]";
    }
}
