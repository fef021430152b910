package oracle.webcenter.internal.dt.test;

import java.util.List;

/**
 * CommandResult - Represents the state of the command execution result.
 *
 *   -> Contains values of cmdline, stdout, stderr and ExitCode for the command
 *      executed.
 *   -> Provides the function to find whether set of lines in the stdout has an
 *      ERROR string as part of the output.
 *   -> Returns the complete string for the last line with ERROR string.
 *   -> Returns the boolean value "true" when it finds ERROR indication. Otherwise,
 *      "false".
 */
public class CommandResult {

  private String cmdline;
  private List<String> stderr;
  private List<String> stdout;
  private int exitcode;
  private String lastError;

  public CommandResult(String cmdline, List<String> stdout, List<String> stderr, int exitcode) {
    this.cmdline = cmdline;
    this.stderr = stderr;
    this.stdout = stdout;
    this.exitcode = exitcode;
  }

  public String getCmdLine() {
    return this.cmdline;
  }

  public List<String> getStdOut() {
    return this.stdout;
  }

  public List<String> getStdErr() {
    return this.stderr;
  }

  public int getExitCode() {
    return this.exitcode;
  }

  /**
   * Stops at the first stdout line that contains "ERROR", case-sensitive, so lastError holds the
   * first match, not the last one. Stderr is never searched.
   */
  public boolean hadError() {
    boolean ret = false;
    if ((this.stdout != null) && (this.stdout.size() > 0)) {
      for (String outputLine : this.stdout) {
        if (outputLine.indexOf("ERROR") != -1) {
          this.lastError = outputLine;
          return true;
        }
      }
    }
    return ret;
  }

  /**
   * Null until hadError has been called and found a match.
   */
  public String getLastError() {
    return this.lastError;
  }

  /**
   * Throws NullPointerException if the result was built with null stdout or stderr.
   */
  public String toString() {

    StringBuilder sb = new StringBuilder();

    sb.append("CMDLINE: ").append(cmdline).append("\n");
    sb.append("EXIT CODE: ").append(exitcode).append("\n");

    // STDERR

    sb.append("\nSTDERR BEGIN -----------\n");
    for (String line: stderr) {
      sb.append(line).append("\n");
    }
    sb.append("\nSTDERR END: -----------\n");

    // STDOUT

    sb.append("\nSTDOUT BEGIN: -----------\n");
    for (String line: stdout) {
      sb.append(line).append("\n");
    }
    sb.append("\nSTDOUT END: -----------\n");

    return sb.toString();
  }
}
