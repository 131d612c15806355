/*
 * A DNS task that asks a PTR question for one service name. In its answers it adds one PTR record
 * for every entry in the MulticastDns instance's services map. getName uses an empty name when no
 * instance is attached.
 */
package ads.banner;

import java.io.IOException;

public class ServiceResolver extends DnsTask {
    public final String serviceName;

    @Override
    public String getName() {
        Object name = "";
        if (getDns() != null) {
            name = getDns().getName();
        }
        return "ServiceResolver(" + name + ")";
    }

    @Override
    public OutgoingMessage addAnswers(OutgoingMessage out) throws IOException {
        // One timestamp is taken before the loop, so every answer is added with the same time
        // value.
        long now = System.currentTimeMillis();
        for (ServiceDescription info : getDns().getServices().values()) {
            // out is reassigned on each pass because addAnswer returns the message that the next
            // record must be added to.
            out = addAnswer(out, new ResourceRecord.Pointer(info.getType(), RecordClass.CLASS_IN, false, 3600, info.getQualifiedName()), now);
        }
        return out;
    }

    @Override
    public OutgoingMessage addQuestions(OutgoingMessage out) throws IOException {
        return addQuestion(out, Question.newQuestion(this.serviceName, RecordType.TYPE_PTR, RecordClass.CLASS_IN, false));
    }

    @Override
    public String description() {
        return "querying service";
    }

    public ServiceResolver(MulticastDns dns, String serviceName) {
        super(dns);
        this.serviceName = serviceName;
    }
}
