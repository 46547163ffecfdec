package stubs.server.endpoints;

/** A health check-up claim: registered as RegisterHealthClaim does, with Type "HealthCheckup". */
public class RegisterHealthClaim_with_HealthCheckup extends RegisterHealthClaim {

    public RegisterHealthClaim_with_HealthCheckup() {
        type = "HealthCheckup";
    }
}
