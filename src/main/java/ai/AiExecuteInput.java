package ai;

/**
 * The text that the AI chat sends to the shop's AI endpoint.
 */
public class AiExecuteInput {
    public String input;

    public AiExecuteInput(String input) {
        this.input = input;
    }
}
