package app.onboarding.span

import e.f.b.a.e.e_2

class HelpOverlay: e_2() {
}
