package com.yourname.yourmod;

import org.junit.jupiter.api.Test;

class RoleCommandTest {

    @Test
    void roleIsSetAndATakenRoleIsRefused() {
        Play play = new Play("join Alice", "join Bob");
        play.run("Alice /role sans");
        play.expect("Alice sees: ✔ Role set to: SANS");
        play.run("Bob /role sans");
        play.expect("Bob sees: ❌ SANS is already taken by Alice");
    }
}
